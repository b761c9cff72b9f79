/*
 * Stand-in for the scanner library's capture screen. There is no camera here: a camera frame comes
 * in as a Bitmap through onFrame, is binarized by the app's HybridBinarizer and read by zxing core's
 * QR detector and decoder.
 */
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.detector.Detector;

import binarizer.BitMatrix;
import binarizer.HybridBinarizer;
import listeners.DialogClickListener;
import luminance.LuminanceSource;

public class CaptureActivity extends Activity {

    public CameraScan mCameraScan;
    public View ivFlashlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraScan = new CameraScan();
        ivFlashlight = new ImageView(this);
        ivFlashlight.setOnClickListener(new DialogClickListener(9, this));
        setContentView(ivFlashlight);
    }

    /** One camera frame; a QR code found in it goes to onScanResultCallback. */
    public final void onFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminances[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
        }
        try {
            BitMatrix black = new HybridBinarizer(new LuminanceSource(width, height, luminances)).getBlackMatrix();
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.common.BitMatrix(width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (black.get(x, y)) {
                        bits.set(x, y);
                    }
                }
            }
            onScanResultCallback(new Decoder().decode(new Detector(bits).detect().getBits()).getText());
        } catch (Exception noCode) {
            // nothing readable in this frame
        }
    }

    public void onScanResultCallback(String text) {
    }
}
