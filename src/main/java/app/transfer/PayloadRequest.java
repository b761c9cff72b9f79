/*
 * Form request whose body depends on kind. Kind 0 sends the payload String as UTF-8 JSON, and kind
 * 1 gives the payload Map to the base class as parameters under a form content type. Other kinds
 * use the form content type with no parameters.
 */
package app.transfer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import requests.FormRequest;

public final class PayloadRequest extends FormRequest {

    public final Object body;
    public final int kind;

    public PayloadRequest(int requestId, String command, CallbackHandler responseListener, CallbackHandler respondError,
                          Object payload, int kind) {
        super(requestId, command, responseListener, respondError);
        this.body = payload;
        this.kind = kind;
    }

    @Override
    public final Map getParams() {
        switch (kind) {
            case 1:
                // A null payload gives null parameters; a non-null payload must be a Map.
                return body == null? null : (Map) body;
            default:
                return null;
        }
    }

    @Override
    public final String getBodyContentType() {
        switch (kind) {
            case 0:
                return "application/json; charset=utf-8";
            default:
                return "application/x-www-form-urlencoded; charset=UTF-8";
        }
    }

    @Override
    public final byte[] getBody() {
        switch (kind) {
            case 0:
                // Kind 0 needs a non-null String payload, or the cast or getBytes throws.
                return ((String) body).getBytes(StandardCharsets.UTF_8);
            default:
                return super.getBody();
        }
    }

}
