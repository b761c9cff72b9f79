package net;

/**
 * Receives the failures of a BaseRequest on the main thread when send delivers them.
 */
public interface ErrorListener {
    void handleError(RequestError error);
}
