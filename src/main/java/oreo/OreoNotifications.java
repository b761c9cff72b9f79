/*
 * Creates the notification channel and the builder that API 26 requires, and sets five builder
 * options explicitly. Each setter returns the builder it was given, so the calls can be chained.
 */
package oreo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification calls of Android 8 (API 26) and later. The setters pass the defaults of a builder
 * that sets none of these.
 */
public final class OreoNotifications {

    /** Channel "5", which the download notifications are posted to. */
    public static NotificationChannel createChannel() {
        // A notification built for "5" is shown only after this channel has been registered with
        // the NotificationManager. Default importance plays a sound but does not pop up over the
        // screen.
        return new NotificationChannel("5", "Closer", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder createBuilder(android.content.Context context, String channelId) {
        // From API 26 a builder needs a channel id, which must match a channel that has been
        // created, such as "5".
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder setSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder setShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder setTimeoutAfter(Notification.Builder builder) {
        // A value of 0 sets no timeout, so the notification stays until it is dismissed.
        return builder.setTimeoutAfter(0);
    }

    public static Notification.Builder setGroupAlertBehavior(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its children alert.
        return builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
