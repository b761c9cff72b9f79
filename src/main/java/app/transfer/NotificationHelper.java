/*
 * Posts a system notification for a finished download with the given title and message. A blank
 * Notification supplies defaults for most builder inputs, and OreoNotifications and QNotifications
 * add channel, builder and other settings on newer Android releases. The action and wearable lists
 * start empty, so the builder gets no actions and no extras. Each call posts under a random id.
 */
package app.transfer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltalio.closer.R;

import androidq.QNotifications;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import oreo.OreoNotifications;
import people.PeopleLists;
import setup.NotificationSetup;

public final class NotificationHelper {

    /**
     * Used to reach the notification service and to create builders.
     */
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public final void showDownloadNotification(String title, String message) {
        CharSequence titleText = title;
        CharSequence messageText = message;
        ArrayList<Object> actions = new ArrayList<>();
        ArrayList<Object> persons = new ArrayList<>();
        ArrayList<Object> wearActions = new ArrayList<>();
        // Never posted itself. Only when, icon and audioStreamType are set on it, so the other
        // fields read below keep their defaults, such as null views and zero flags.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        List<String> people = new ArrayList<>();
        notification.icon = R.drawable.outline_send_24;
        // Text longer than 5120 characters is cut to its first 5120, and null stays null.
        if (title != null && (title.length() > 5120)) {
            titleText = title.subSequence(0, 5120);
        }
        if (message != null && (message.length() > 5120)) {
            messageText = message.subSequence(0, 5120);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from VERSION_CODES.O on, so the channel from OreoNotifications is
        // registered there before the builder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var chan = OreoNotifications.createChannel();
            notificationManager.createNotificationChannel(chan);
        }

        Notification.Builder nb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationSetup.prepare();
            nb = OreoNotifications.createBuilder(context, "5");
        } else {
            nb = new Notification.Builder(context);
        }

        Bundle extras = new Bundle();
        // The flags field is zero, so ongoing, only-alert-once, auto-cancel and the full-screen
        // high-priority flag all come out false.
        nb = nb.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(titleText)
                .setContentText(messageText)
                .setContentInfo(null)
                .setContentIntent(null)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);
        nb = nb.setSubText(null).setUsesChronometer(false)
                .setPriority(0);

        // the action and person lists stay empty, so the branches that walk them never run
        Iterator iterator = actions.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        nb.setShowWhen(true);
        // Transparent is 0, the same value as Notification.COLOR_DEFAULT.
        int color = Color.TRANSPARENT;
        nb = nb.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        nb = nb.setCategory(null).setColor(color)
                .setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);
        // Below VERSION_CODES.P, the names come from PeopleLists and are added one by one; from P
        // on, the people list stays empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            people = PeopleLists.combine(PeopleLists.fromPersons(persons), people);
        }

        if (people != null && !people.isEmpty()) {
            for (String person : people) {
                nb.addPerson(person);
            }
        }

        Bundle carExtras;
        // wearActions is empty, so carExtras stays null and setExtras receives null.
        if (wearActions.size() > 0) {
            carExtras = new Bundle();
            Bundle wearExtras = carExtras.getBundle("android.car.EXTENSIONS");
            if (wearExtras == null) {
                wearExtras = new Bundle();
            }
            Bundle wearExtras2 = new Bundle(wearExtras);
            Bundle invisibleActions = new Bundle();
            if (wearActions.size() > 0) {
                Objects.requireNonNull(wearActions.get(0));
                throw null;
            }
            wearExtras.putBundle("invisible_actions", invisibleActions);
            wearExtras2.putBundle("invisible_actions", invisibleActions);
            carExtras.putBundle("android.car.EXTENSIONS", wearExtras);
            extras.putBundle("android.car.EXTENSIONS", wearExtras2);
        } else {
            carExtras = null;
        }

        nb = nb.setExtras(carExtras).setRemoteInputHistory((CharSequence[]) null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoNotifications.setGroupAlertBehavior(OreoNotifications.setTimeoutAfter(OreoNotifications.setShortcutId(
                    OreoNotifications.setSettingsText(OreoNotifications.setBadgeIconType(nb)))));
            // "5" is never empty, so from VERSION_CODES.O on, sound, defaults, lights and
            // vibration are always cleared.
            if (!TextUtils.isEmpty("5")) {
                nb = nb.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Iterator personIterator = persons.iterator();
            if (personIterator.hasNext()) {
                Objects.requireNonNull(personIterator.next());
                throw null;
            }
        }

        // From VERSION_CODES.Q on, system-generated contextual actions are allowed and bubble
        // metadata is set through QNotifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            QNotifications.setAllowSystemGeneratedContextualActions(nb, true);
            QNotifications.setBubbleMetadata(nb);
        }

        Random random = new Random();


        // The id is drawn from 0 to 99, and posting with an id that is still shown replaces that
        // notification instead of adding one.
        notificationManager.notify(random.nextInt(100), nb.build());
    }

}
