/*
 * Request that hands its successful body to a CallbackHandler as raw bytes, with caching turned
 * off. parseResponse keeps the response headers in a public field, so the handler can read the
 * file name from them once the bytes arrive.
 */
package app.transfer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.BaseRequest;
import net.CacheEntry;
import net.ParsedResult;
import net.RawResponse;
import net.ResponseListener;
import parsing.ResponseParser;

public final class HeaderRequest extends BaseRequest {

    public final ResponseListener listener;
    /**
     * Holds the map given as headersMap, which getParams returns.
     */
    public final HashMap headers;
    public final Map extraParams;
    /**
     * Null until parseResponse runs; CallbackHandler kind 2 reads it.
     */
    public Map responseHeaders;

    public HeaderRequest(String url, CallbackHandler listener, CallbackHandler errorListener,
                         HashMap headersMap, HashMap loginParams) {
        super(0, url, errorListener);

        this.shouldCache = false;

        this.listener = listener;
        headers = headersMap;
        extraParams = loginParams;
    }

    @Override
    public final Map getParams() {
        return headers;
    }

    @Override
    public final void deliverResponse(Object response) {
        byte[] data = (byte[]) response;
        listener.handleResult(data);
    }

    @Override
    public final Map getHeaders() {
        // Builds a new map on each call, so a caller changing it does not touch extraParams; the
        // empty map adds no entries.
        Map params = Collections.emptyMap();
        HashMap requestParams = new HashMap<>();
        requestParams.putAll(params);
        requestParams.putAll(extraParams);
        return requestParams;
    }

    @Override
    public final ParsedResult parseResponse(RawResponse response) {
        responseHeaders = response.headers;
        CacheEntry cacheEntry = ResponseParser.parseCacheEntry(response);

        return new ParsedResult(response.data, cacheEntry);
    }

}
