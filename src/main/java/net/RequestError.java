/*
 * Wraps the underlying exception as its cause; the cause's toString becomes the message.
 */
package net;

/**
 * A request that failed: no connection, an HTTP error status, or an answer that could not be read.
 */
public class RequestError extends Exception {

    public RequestError(Throwable cause) {
        super(cause);
    }
}
