/*
 * Sends a request through BaseRequest, turns the raw bytes into a String and hands it to the
 * success handler. Errors go to the handler given to the base class.
 */
package requests;

import java.nio.charset.StandardCharsets;

import app.transfer.CallbackHandler;
import net.BaseRequest;
import net.ParsedResult;
import net.RawResponse;
import parsing.ResponseParser;

/**
 * A request whose answer is read as UTF-8 text; its params, if any, go as a form.
 */
public class FormRequest extends BaseRequest {

    public final CallbackHandler listener;

    public FormRequest(int method, String url, CallbackHandler listener, CallbackHandler errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public ParsedResult parseResponse(RawResponse response) {
        // The bytes are always decoded as UTF-8, whatever charset the response declares. The cache
        // entry is built from the same response.
        return new ParsedResult(new String(response.data, StandardCharsets.UTF_8), ResponseParser.parseCacheEntry(response));
    }

    @Override
    public void deliverResponse(Object response) {
        listener.handleResult(response);
    }
}
