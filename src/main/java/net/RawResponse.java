/*
 * Built by BaseRequest.perform after the body has been read in full, so data holds the whole
 * answer and statusCode is below 300 there. Headers keep only the first value of each name.
 */
package net;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An HTTP answer as it arrived. The header map ignores the case of names.
 */
public final class RawResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map headers;

    public RawResponse(int statusCode, byte[] data, Map headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    /** The body as UTF-8 text. */
    @Override
    public final String toString() {
        // Decodes as UTF-8 whatever charset the headers name.
        return new String(data, StandardCharsets.UTF_8);
    }
}
