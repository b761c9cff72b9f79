/*
 * Routes the outcome of a network request to the session that started it, choosing what to do by
 * the integer kind fixed at construction. On success, kinds 0 and 3 pass a String to the session
 * callback, and kind 2 writes the downloaded bytes to the public Download folder, then posts an
 * event, a system notification and a toast. Any other kind passes a RawResponse to the callback as
 * text. On failure, kinds 1 and 4 report only to a FileReceiveActivity status view, and every
 * other kind passes the error message to the callback. The requests in this package take one
 * handler for results and one for errors.
 */
package app.transfer;

import android.widget.Toast;

import com.meltalio.closer.R;
import com.meltalio.closer.activity.FileReceiveActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.StringTokenizer;

import callback.AppCallback;
import event.EventBus;
import model.NotificationData;
import net.ErrorListener;
import net.RawResponse;
import net.RequestError;
import net.ResponseListener;
import session.RequestSession;

public final class CallbackHandler implements ResponseListener, ErrorListener {

    /**
     * Supplies the callback, the Android context for strings and toasts, and, for kind 2, the
     * request whose response headers name the file.
     */
    public final RequestSession owner;

    /**
     * Chooses the branch in both handleResult and handleError; it must match the type the request
     * delivers (String, byte[] or RawResponse), or the casts throw ClassCastException.
     */
    public final int kind;

    public CallbackHandler(final RequestSession owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes ".." steps and follows links, then
     * requires the file to sit under the folder. The appended separator stops a sibling such as
     * "Download2" from matching. For example, a name "../x" resolves to "/storage/emulated/0/x"
     * and is refused.
     */
    private static void checkInsideFolder(String folder, String path) throws IOException {
        String base = new java.io.File(folder).getCanonicalPath() + java.io.File.separator;
        if (!new java.io.File(path).getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + path);
        }
    }

    public final void handleResult(Object result) {
        switch (kind){
            case 0:
                String res = (String) result;
                var resp = owner.callback;
                if (resp != null) {
                    resp.onResult(res);
                }
                break;
            case 2:
                // Kind 2 receives the body bytes from HeaderRequest.deliverResponse, and the cast
                // of owner.request below assumes that same HeaderRequest, whose parseResponse
                // stored the headers.
                byte[] data = (byte[]) result;
                try {
                    // the file name is taken from the Content-Disposition header of the response
                    Map responseHeaders = ((HeaderRequest)owner.request).responseHeaders;
                    String fileName = (String) responseHeaders.get("Content-Disposition");
                    // A missing header, or one with no '=', has no file name to take.
                    if (fileName == null || fileName.indexOf('=') < 0) {
                        throw new IOException("No file name in the response");
                    }
                    // Keeps only the text between the first and second '=', without quote marks.
                    StringTokenizer st = new StringTokenizer(fileName, "=");
                    st.nextToken();
                    // For a header attachment; filename="a:b.txt" this token is "a:b.txt" with its
                    // quotes, which the next line turns into a.b.txt.
                    String fn = st.nextToken();
                    fn = fn.replace(":", ".").replace("\"", "");
                    InputStream inputStream = new ByteArrayInputStream(data);
                    String path = "/storage/emulated/0/Download/" + fn;
                    // Runs before the file is opened, so a name that resolves outside the Download
                    // folder is refused before anything is written; the IOException ends up as a
                    // toast below.
                    checkInsideFolder("/storage/emulated/0/Download/", path);
                    // Opening the stream creates or truncates the target, so an earlier download
                    // with the same name is overwritten.
                    java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(path);
                    // closed on every path, also when a write fails
                    try (OutputStream dataOutputStream = new BufferedOutputStream(fileOutputStream)) {
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        // read returns -1 once every byte of data has been consumed.
                        while ((bufferLength = inputStream.read(buffer, 0, 1024)) != -1) {
                            dataOutputStream.write(buffer, 0, bufferLength);
                        }
                        dataOutputStream.flush();
                    }

                    // Reached only after the file is fully written and closed; type 2 and the path
                    // go to EventBus subscribers.
                    NotificationData nd = new NotificationData();
                    nd.title = owner.context.getString(R.string.download_file);
                    nd.type = 2;
                    nd.path = "/storage/emulated/0/Download/" + fn;
                    EventBus.getDefault().post(nd);

                    var nh = new NotificationHelper(owner.context);
                    nh.showDownloadNotification(owner.context.getString(R.string.download_finish), "/storage/emulated/0/Download/" + fn);
                    Toast.makeText(owner.context, R.string.download_finish, Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    // An IOException from the missing header, the folder check or the write is
                    // shown as a toast, and the event and notifications are skipped.
                    Toast.makeText(owner.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                String s = (String) result;
                var r1 = owner.callback;
                if (r1 != null) {
                    r1.onResult(s);
                }
                break;
            // Covers every kind other than 0, 2 and 3; the result must be a RawResponse, as
            // MultipartUploadRequest delivers, and its toString text goes to the callback.
            default:
                RawResponse response = (RawResponse) result;
                var rr = owner.callback;
                if (rr != null) {
                    String re = response.toString();
                    rr.onResult(re);
                }
        }
    }

    @Override
    public final void handleError(RequestError error) {
        // Error kinds do not line up with result kinds: 2 and 3 fall to the default branch here.
        switch (kind) {
            case 0:
                var response = owner.callback;
                if (response != null) {
                    String errResp = error.getMessage();
                    response.onResult(errResp);
                }
                break;
            case 1:
                var response1 = owner.callback;
                if (response1 != null) {
                    // Kind 1 reports error.toString(), while kind 4 below reports getMessage();
                    // otherwise the two branches match.
                    String errResp1 = error.toString();
                    // The callback must be an AppCallback, and when which is 8 its target must be
                    // a FileReceiveActivity, or the casts throw; nothing reaches onResult in this
                    // branch.
                    AppCallback callback = (AppCallback) response1;
                    // only callbacks of kind 8 report to the receive screen
                    switch (callback.which) {
                        case 8:
                            ((FileReceiveActivity) callback.target).statusView.showMessage(errResp1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 4:
                var response4 = owner.callback;
                if (response4 != null) {
                    String errResp1 = error.getMessage();
                    AppCallback callback = (AppCallback) response4;
                    switch (callback.which) {
                        case 8:
                            ((FileReceiveActivity) callback.target).statusView.showMessage(errResp1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Passes the error message through the same onResult used for successful String
            // results.
            default:
                var rr = owner.callback;
                if (rr != null) {
                    String err = error.getMessage();
                    rr.onResult(err);
                }
        }
    }

}
