/*
 * Built by ResponseParser.parseCacheEntry from a RawResponse; etag is null when the answer has no
 * ETag header.
 */
package net;

import java.util.Map;

/**
 * What a response offers a cache: its body, headers and ETag.
 */
public final class CacheEntry {

    public final byte[] data;
    public final String etag;
    public final Map headers;

    public CacheEntry(byte[] data, String etag, Map headers) {
        this.data = data;
        this.etag = etag;
        this.headers = headers;
    }
}
