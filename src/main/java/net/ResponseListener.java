/*
 * Receives a parsed answer as a plain Object, which the listener casts.
 */
package net;

public interface ResponseListener {
    void handleResult(Object result);
}
