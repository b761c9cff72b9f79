/*
 * Drives the dashboard in Robolectric after consent is stored. It covers the token made on first
 * start, the card that opens the token sheet, and the about sheet. Each test reads token back from
 * the DATA preferences, and the clipboard helper reads what the sheets copied.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltalio.closer.activity.MainActivity;
import com.meltalio.closer.dialog.AboutSheetDialog;
import com.meltalio.closer.dialog.PushDeviceSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    MainActivity activity;
    String token;

    @Before
    public void start() {
        TestSupport.acceptConsent();
        activity = TestSupport.start();
        // The empty default makes a missing token fail the length check rather than throw.
        token = activity.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tencentToken", "");
    }

    String clipboard() {
        // Assumes something was copied; with an empty clipboard getPrimaryClip returns null and
        // this line throws.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void freshInstallGetsTokenAndShowsOnlyTheTencentCard() {
        assertEquals(32, token.length());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tencent_cloud).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.huawei).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.oppo).getVisibility());

        // A second start uses the stored token: the push stand-in, reset, is not asked again.
        TestSupport.app().getSharedPreferences("XGPush", Context.MODE_PRIVATE).edit().clear().commit();
        // The XGPush preferences are cleared before a second start. Afterwards they stay empty and
        // the token is unchanged, so the stored token is reused and no new registration is made.
        TestSupport.start();
        assertEquals(token, activity.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tencentToken", ""));
        assertTrue(TestSupport.app().getSharedPreferences("XGPush", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void tencentCardOpensSheetWithQrCodeCopyAndShare() throws Exception {
        activity.findViewById(R.id.tencent_cloud).performClick();
        PushDeviceSheetDialog sheet = (PushDeviceSheetDialog) ShadowDialog.getLatestDialog();

        // The QR bitmap is read as 200×200 ARGB pixels and decoded with ZXing, so the test checks
        // the encoded text rather than the image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[200 * 200];
        qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals(token, new QRCodeReader().decode(image).getText());

        // Long-clicking the token card copies just the token.
        sheet.findViewById(R.id.token_card).performLongClick();
        assertEquals(token, clipboard());

        // Share copies a JSON object with the token and type 0, then closes the sheet.
        sheet.findViewById(R.id.share).performClick();
        assertEquals("{\"token\":\"" + token + "\",\"type\":0}", clipboard());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aboutCardOpensAboutSheetAndPrivacyPage() {
        activity.findViewById(R.id.closer_about).performClick();
        AboutSheetDialog about = (AboutSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        // The privacy button starts an ACTION_VIEW intent for the privacy page. Robolectric
        // records the intent instead of opening it.
        about.findViewById(R.id.privacy_bu).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app.example/guide/PRIVACY.html", intent.getDataString());
    }
}
