/*
 * Tests the QR scanner. A generated code that describes a desktop device fills the add sheet and
 * makes the app send this phone's token to a local DesktopServer. A blank frame returns nothing,
 * and the torch button toggles in both the scanner activity and the capture fragment. Frames are
 * drawn from encoded text, so no camera is needed.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.zxing.EncodeHintType;
import com.king.zxing.CaptureFragment;
import com.meltalio.closer.activity.MainActivity;
import com.meltalio.closer.activity.QRScanActivity;
import com.meltalio.closer.dialog.DeviceAddSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.HashMap;

import binarizer.BitMatrix;
import data.DataLoader;
import desktop.DesktopServer;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    static Bitmap frame(String text) throws Exception {
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 2);
        // A margin of 2 modules keeps a quiet zone around the code. Each pixel then takes the
        // matrix bit at the same x and y.
        BitMatrix code = DataLoader.encode(text, hints);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    static QRScanActivity scanner() {
        // setup runs the activity through create, start and resume, so its views and scanner exist
        // before onFrame.
        return Robolectric.buildActivity(QRScanActivity.class).setup().get();
    }

    @Test
    public void scannedDesktopFillsTheAddSheetAndGetsThisPhonesToken() throws Exception {
        // The URL is built from port(). The finally block stops the server even when an assertion
        // fails.
        DesktopServer desktop = new DesktopServer(0, Files.createTempDirectory("desk").toFile());
        desktop.start();
        try {
            TestSupport.acceptConsent();
            MainActivity activity = DeviceTest.devicesTab();
            activity.findViewById(R.id.device_add_fab).performClick();
            DeviceAddSheetDialog sheet = (DeviceAddSheetDialog) ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.qrscan).performClick();
            // The add sheet's scan button starts QRScanActivity for a result. The test then runs a
            // scanner separately and hands its result back by hand.
            ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(QRScanActivity.class.getName(), scan.intent.getComponent().getClassName());

            String url = "http://localhost:" + desktop.port();
            QRScanActivity scanner = scanner();
            // The device JSON carries the server URL as the token and type 6. A decoded frame ends
            // the scan with result code 1.
            scanner.onFrame(frame("{\"name\":\"Desk\",\"token\":\"" + url + "\",\"type\":6}"));
            assertEquals(1, shadowOf(scanner).getResultCode());
            shadowOf(activity).receiveResult(scan.intent, 1, shadowOf(scanner).getResultIntent());

            assertEquals("Desk", ((TextView) sheet.findViewById(R.id.device_name_input)).getText().toString());
            assertEquals(url, ((TextView) sheet.findViewById(R.id.device_token_input)).getText().toString());
            assertEquals(6, (int) ((Slider) sheet.findViewById(R.id.device_type)).getValue());
            String token = activity.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tencentToken", "");
            // Waits until the desktop has received a message, which must carry "what":1 and this
            // phone's token.
            TestSupport.await(() -> !desktop.received.isEmpty());
            assertTrue(desktop.received.get(0).contains("\"what\":1"));
            assertTrue(desktop.received.get(0).contains(token));

            // Text that is no device leaves the sheet as it is.
            shadowOf(activity).receiveResult(scan.intent, 1, new Intent().putExtra("qrResult", "hello"));
            // qrResult text that is not device JSON leaves the sheet's fields unchanged.
            assertEquals("Desk", ((TextView) sheet.findViewById(R.id.device_name_input)).getText().toString());
        } finally {
            desktop.stop();
        }
    }

    @Test
    public void frameWithoutCodeReturnsNothing() {
        QRScanActivity scanner = scanner();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scanner.onFrame(blank);
        // A frame with no code leaves the result cancelled and the scanner running.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void torchTogglesInScannerAndFragment() {
        QRScanActivity scanner = scanner();
        // Each click flips the torch and the icon's selection together. The same is checked on a
        // CaptureFragment shown in the main activity.
        scanner.ivFlashlight.performClick();
        assertTrue(scanner.mCameraScan.isTorchEnabled() && scanner.ivFlashlight.isSelected());
        scanner.ivFlashlight.performClick();
        assertFalse(scanner.mCameraScan.isTorchEnabled() || scanner.ivFlashlight.isSelected());

        TestSupport.acceptConsent();
        MainActivity activity = TestSupport.start();
        CaptureFragment fragment = new CaptureFragment();
        activity.show(R.id.container, fragment);
        fragment.ivFlashlight.performClick();
        assertTrue(fragment.mCameraScan.isTorchEnabled() && fragment.ivFlashlight.isSelected());
        fragment.ivFlashlight.performClick();
        assertFalse(fragment.mCameraScan.isTorchEnabled() || fragment.ivFlashlight.isSelected());
    }
}
