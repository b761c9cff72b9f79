/*
 * Returns the scanned text to the caller and closes at once, so each launch gives one result.
 */
package com.meltalio.closer.activity;

import android.content.Intent;

import com.king.zxing.CaptureActivity;

/**
 * Scans a QR code; its text returns with result code 1 as the extra "qrResult".
 */
public class QRScanActivity extends CaptureActivity {

    @Override
    public void onScanResultCallback(String text) {
        // Result code 1 is not RESULT_OK (-1), so the receiving code has to test for 1.
        setResult(1, new Intent().putExtra("qrResult", text));
        finish();
    }
}
