/*
 * One method, so an implementation handles success and failure in one place.
 */
package app.transfer;

/**
 * Takes the text of a request's answer or error.
 */
public interface ResultCallback {
    void onResult(String result);
}
