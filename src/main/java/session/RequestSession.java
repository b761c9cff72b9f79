/*
 * Each call builds one request, pairs it with CallbackHandler objects that point back at this
 * session, and sends it at once. The int given to a handler selects its kind. post, download and
 * upload use one handler for both answer and error. postForm and get pass kind 3 and then kind 1,
 * which for FormRequest are the answer and error handlers. The request sent last is kept in
 * request.
 */
package session;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.transfer.CallbackHandler;
import app.transfer.HeaderRequest;
import app.transfer.MultipartUploadRequest;
import app.transfer.PayloadRequest;
import app.transfer.ResultCallback;
import net.BaseRequest;
import requests.FormRequest;

/**
 * Sends the app's requests. callback, if set, takes the answers and errors that the
 * CallbackHandler kinds report; request is the request sent last.
 */
public final class RequestSession {

    public final Context context;
    public ResultCallback callback;
    public BaseRequest request;

    public RequestSession(Context context) {
        this.context = context;
    }

    /** POSTs json as the body. */
    public final void post(String url, String json) {
        CallbackHandler handler = new CallbackHandler(this, 0);
        send(new PayloadRequest(1, url, handler, handler, json, 0));
    }

    /** POSTs form as a form. */
    public final void postForm(String url, Map form) {
        send(new PayloadRequest(1, url, new CallbackHandler(this, 3), new CallbackHandler(this, 1), form, 1));
    }

    /** GETs a text. */
    public final void get(String url) {
        send(new FormRequest(0, url, new CallbackHandler(this, 3), new CallbackHandler(this, 1)));
    }

    /** GETs a file into the Download folder. */
    public final void download(String url) {
        CallbackHandler handler = new CallbackHandler(this, 2);
        send(new HeaderRequest(url, handler, handler, new HashMap(), new HashMap()));
    }

    /** POSTs the stream as a multipart upload named fileName. */
    public final void upload(String url, String fileName, InputStream stream) {
        CallbackHandler handler = new CallbackHandler(this, 4);
        send(new MultipartUploadRequest(this, url, handler, handler, fileName, stream));
    }

    private void send(BaseRequest request) {
        // request is set before send runs, so it already names this request during the send. Each
        // call replaces the previous value.
        this.request = request;
        request.send();
    }
}
