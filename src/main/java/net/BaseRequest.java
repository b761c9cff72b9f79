/*
 * Subclasses supply parseResponse and deliverResponse, and may override getParams, getHeaders and
 * the body type. Each send starts a new thread that performs the HTTP exchange and parses the
 * answer, then posts a single delivery to the main looper. Subclass delivery code and the error
 * listener therefore run on the main thread. Transport failures and HTTP statuses of 300 or more
 * become a RequestError.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One HTTP request; method 0 is GET and 1 is POST. send() performs it on a thread of its own, parses
 * the answer there, and delivers the result or the error on the main thread.
 */
public abstract class BaseRequest {

    public final int method;
    public final String url;
    public final ErrorListener errorListener;
    public boolean shouldCache = true;

    public BaseRequest(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public Map getParams() {
        return null;
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The params, form encoded; null when there are none. */
    public byte[] getBody() {
        // Called only for POST, from perform. A null or empty map means no body is written.
        Map params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are URL-encoded as UTF-8 and joined as key=value pairs with '&', in
            // the map's iteration order; {"text": "a b"} gives text=a+b.
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    public abstract ParsedResult parseResponse(RawResponse response);

    public abstract void deliverResponse(Object response);

    public void deliverError(RequestError error) {
        // With no listener, the error is dropped without notice.
        if (errorListener != null) {
            errorListener.handleError(error);
        }
    }

    public final void send() {
        // Made on the calling thread but bound to the main looper, so the delivery below runs on
        // the main thread wherever send was called from.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ParsedResult parsed;
            try {
                // An IOException from the exchange, the status check included, becomes a
                // ParsedResult that holds the error.
                parsed = parseResponse(perform());
            } catch (IOException e) {
                parsed = new ParsedResult(new RequestError(e));
            }
            // A final copy, because the lambda below may capture only effectively final locals.
            ParsedResult result = parsed;
            main.post(() -> {
                // The error is tested first. A success ParsedResult always has a null error, so
                // its result is delivered even when that result is null.
                if (result.error != null) {
                    deliverError(result.error);
                } else {
                    deliverResponse(result.result);
                }
            });
        }).start();
    }

    private RawResponse perform() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method == 1 ? "POST" : "GET");
            for (Object o : getHeaders().entrySet()) {
                Map.Entry header = (Map.Entry) o;
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            // GET never sends a body, even when getParams returns values.
            byte[] body = method == 1 ? getBody() : null;
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // Any status from 300 up, such as 404, becomes an IOException that names the status
            // and the URL.
            if (status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = in.readAllBytes();
            }
            // Case-insensitive, so a lookup of "ETag" matches however the server spelled the name.
            TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped here.
                // For a repeated header only the first value is kept.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new RawResponse(status, data, headers);
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            connection.disconnect();
        }
    }
}
