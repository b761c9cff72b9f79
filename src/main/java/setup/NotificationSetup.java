/*
 * prepare has an empty body, so calling it changes nothing.
 */
package setup;

/**
 * Runs before a notification builder of Android 8 and later is made. Channels are created by the
 * caller, so nothing else needs to be set up here.
 */
public final class NotificationSetup {

    public static void prepare() {
    }
}
