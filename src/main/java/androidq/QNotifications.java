/*
 * Wraps two Notification.Builder calls that exist only from API 29, so callers must check the
 * version before they reach this class.
 */
package androidq;

import android.app.Notification;

/**
 * Notification calls of Android 10 (API 29) and later.
 */
public final class QNotifications {

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    /** No bubble. */
    public static void setBubbleMetadata(Notification.Builder builder) {
        // Passing null sets no bubble on the notification.
        builder.setBubbleMetadata(null);
    }
}
