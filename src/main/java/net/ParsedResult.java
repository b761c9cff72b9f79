/*
 * Each constructor sets either result or error and leaves the other null, and cacheEntry is null
 * for an error. BaseRequest.send tests error to decide what to deliver.
 */
package net;

/**
 * A parsed answer, or the error that parsing met.
 */
public final class ParsedResult {

    public final Object result;
    public final CacheEntry cacheEntry;
    public final RequestError error;

    public ParsedResult(Object result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public ParsedResult(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
