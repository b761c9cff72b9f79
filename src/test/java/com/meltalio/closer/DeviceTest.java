/*
 * Exercises the device list: adding devices through the sheet, keeping them in the DATA
 * preferences across starts, the detail sheet, and the notification permission asked for on add.
 * The helpers start the app on the devices tab and read rows from the recycler. Every test first
 * stores consent so no welcome sheet gets in the way.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.meltalio.closer.activity.MainActivity;
import com.meltalio.closer.dialog.DeviceAddSheetDialog;
import com.meltalio.closer.dialog.DeviceDetailSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    MainActivity activity;

    @Before
    public void start() {
        TestSupport.acceptConsent();
        activity = devicesTab();
    }

    static MainActivity devicesTab() {
        MainActivity activity = TestSupport.start();
        activity.findViewById(R.id.tab_devices).performClick();
        return activity;
    }

    static ViewGroup rows(MainActivity activity) {
        // getChildCount here counts laid-out row views, not adapter items, which is enough for
        // these short lists.
        return activity.findViewById(R.id.recyclerview);
    }

    static String row(MainActivity activity, int i, int id) {
        return ((TextView) rows(activity).getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Opens the add sheet from the button, fills in name, token and slider type, then saves. The
     * sheet is returned for further clicks.
     */
    DeviceAddSheetDialog add(String name, String token, int type) {
        activity.findViewById(R.id.device_add_fab).performClick();
        DeviceAddSheetDialog sheet = (DeviceAddSheetDialog) ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.device_name_input)).setText(name);
        ((TextView) sheet.findViewById(R.id.device_token_input)).setText(token);
        ((Slider) sheet.findViewById(R.id.device_type)).setValue(type);
        sheet.findViewById(R.id.save).performClick();
        return sheet;
    }

    @Test
    public void addedDevicesStayAcrossStartsUntilRemoved() {
        assertEquals(0, rows(activity).getChildCount());
        add("Laptop", "tok-1", 2);
        // A device with an empty name and an empty token is accepted too.
        add("", "", 0);
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("Laptop", row(activity, 0, R.id.item_title));
        assertEquals("tok-1", row(activity, 0, R.id.item_text));

        // A fresh activity must read both devices back from storage.
        activity = devicesTab();
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("", row(activity, 1, R.id.item_title));

        rows(activity).getChildAt(0).performClick();
        DeviceDetailSheetDialog detail = (DeviceDetailSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Laptop", ((TextView) detail.findViewById(R.id.device_name)).getText().toString());
        detail.findViewById(R.id.token_card).performLongClick();
        assertEquals("tok-1", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // The test expects the edit card to drop the opened device, leaving only the blank one,
        // both in the list and in the stored JSON array.
        detail.findViewById(R.id.edit_card).performClick();

        assertEquals(1, rows(activity).getChildCount());
        assertEquals("[{\"name\":\"\",\"token\":\"\",\"type\":0}]", activity.getSharedPreferences("DATA", Context.MODE_PRIVATE)
                .getString("devices", null));
    }

    @Test
    public void addButtonAsksForNotificationsAndTipOpensGuide() {
        DeviceAddSheetDialog sheet = add("Tablet", "t", 1);
        // Saving a device asks for POST_NOTIFICATIONS with request code 181.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(181, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, request.requestedPermissions);

        // The tip card opens the guide page as a started activity.
        sheet.findViewById(R.id.tip_card).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://app.example/guide/GUIDE.html", intent.getDataString());
    }
}
