/*
 * Uploads one stream as a multipart/form-data body. getBody reads the whole stream into memory
 * through readFileParts, then writeParts frames it with the boundary and a closing boundary line
 * follows. Successful responses reach the listener as a RawResponse and errors reach the error
 * handler. parseResponse turns any exception raised while building the cache entry into an error
 * result.
 */
package app.transfer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.BaseRequest;
import net.CacheEntry;
import net.ErrorListener;
import net.ErrorWrapper;
import net.ParsedResult;
import net.RawResponse;
import net.RequestError;
import net.ResponseListener;
import parsing.ResponseParser;
import session.RequestSession;

public final class MultipartUploadRequest extends BaseRequest {

    public final ErrorListener errorListener;
    public final ResponseListener listener;
    public final String fileName;
    public final InputStream stream;
    public final RequestSession owner;
    /**
     * Taken from the clock at construction; getBodyContentType and getBody both read this field,
     * so the header and body always agree.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public MultipartUploadRequest(RequestSession owner, String uploadUrl, CallbackHandler listener, CallbackHandler errorListener,
                              String fileName, InputStream stream) {
        super(1, uploadUrl, errorListener);
        this.owner = owner;

        this.fileName = fileName;
        this.stream = stream;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void deliverResponse(Object response) {
        RawResponse networkResponse = (RawResponse) response;
        listener.handleResult(networkResponse);
    }

    @Override
    public final void deliverError(RequestError error) {
        errorListener.handleError(error);
    }

    @Override
    public final ParsedResult parseResponse(RawResponse response) {
        try {
            CacheEntry cacheEntry = ResponseParser.parseCacheEntry(response);
            return new ParsedResult(response, cacheEntry);
        } catch (Exception e) {
            return new ParsedResult(new ErrorWrapper(e));
        }
    }

    @Override
    public final Map getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public final String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * The body is one part framed by "--boundary" and ended by "--boundary--". readFileParts
     * rethrows read errors as RuntimeException, so only an IOException from writing reaches the
     * catch, and then getBody returns null.
     */
    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            HashMap<String, FilePart> fileParts = readFileParts();
            if (fileParts.size() > 0){
                writeParts(dos, fileParts);
            }
            // send multipart form data necesssary after file data...
            dos.writeBytes("--" + boundary + "--" + "\r\n");
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the constructor's stream to its end and closes it, so the stream is used up here. The
     * map holds one entry under the key "fileName", which writeParts uses as the form field name,
     * while FilePart keeps the supplied file name.
     */
    public final HashMap readFileParts() {
        HashMap<String, FilePart> requestPayload = new HashMap<>();
        InputStream inputStream = stream;

        byte[] buffer = new byte[1024];
        int bufferLength;

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        try {
            while ((bufferLength = inputStream.read(buffer, 0, 1024)) != -1) {
                outStream.write(buffer, 0, bufferLength);
            }

            outStream.flush();
            outStream.close();
            inputStream.close();

        } catch (IOException e) {
            // A read failure leaves as an unchecked exception, past the IOException handling in
            // getBody.
            throw new RuntimeException(e);
        }
        byte[] dataBytes = outStream.toByteArray();
        FilePart filePart = new FilePart(fileName, dataBytes);
        String tag = "fileName";

        requestPayload.put(tag, filePart);
        return requestPayload;
    }

    public final void writeParts(final DataOutputStream dos, final HashMap<String, FilePart> fileParts)
            throws IOException {
        // Caps each write at 1 MiB; 2,621,440 bytes go out as 1,048,576, 1,048,576 and 524,288.
        final int maxBufferSize = 1024 * 1024;
        int bufferSize;
        byte[] buffer;

        final Set<HashMap.Entry<String, FilePart>> entries = fileParts.entrySet();

        for (final Map.Entry<String, FilePart> entry : entries) {
            final FilePart filePart = entry.getValue();
            final String fileName = entry.getKey();

            // Each part is a boundary line, a Content-Disposition line with field and file name, a
            // blank line, the raw bytes and a closing CRLF.
            dos.writeBytes("--" + boundary + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\"" + filePart.fileName + "\"\r\n");
            dos.writeBytes("\r\n");

            InputStream fis = new ByteArrayInputStream(filePart.content);

            bufferSize = Math.min(fis.available(), maxBufferSize);
            // The buffer keeps its first size, and later chunks are never larger because available
            // only shrinks.
            buffer = new byte[bufferSize];

            // ByteArrayInputStream returns exactly the requested count while data remains, so
            // writing bufferSize bytes writes what was read. When nothing is left, read returns -1
            // and the loop ends, so empty content writes no bytes.
            for (int read_bytes = fis.read(buffer, 0, bufferSize); read_bytes > 0; read_bytes = fis.read(buffer, 0, bufferSize)) {
                dos.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fis.available(), maxBufferSize);
            }

            dos.writeBytes("\r\n");
        }
    }

}
