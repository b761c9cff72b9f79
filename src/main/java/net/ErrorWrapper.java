/*
 * Carries the parsing exception as its cause, like any RequestError.
 */
package net;

/**
 * An answer that arrived but could not be parsed.
 */
public final class ErrorWrapper extends RequestError {

    public ErrorWrapper(Exception cause) {
        super(cause);
    }
}
