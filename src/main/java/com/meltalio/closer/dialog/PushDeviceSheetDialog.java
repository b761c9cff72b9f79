/*
 * Sheet that renders the given device token as a QR code, shows the token as text, and wires a
 * long-press copy and a share action. onCreate encodes the token through DataLoader.encode into a
 * BitMatrix. It then paints each module into a 200 by 200 ARGB pixel array, using the theme's
 * color_onContainer for set modules and opaque white for the rest, and puts the resulting Bitmap
 * on the qrcode view. deviceInfo must be assigned before show().
 */
package com.meltalio.closer.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.zxing.EncodeHintType;
import binarizer.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import data.DataLoader;

import java.util.HashMap;
import java.util.Map;

import model.DeviceInfo;

import listeners.CopyLongClickListener;
import listeners.DialogClickListener;

import parsing.ResponseParser;

public class PushDeviceSheetDialog extends BottomSheetDialog {
    protected PushDeviceSheetDialog() {
        super(null);
    }

    public PushDeviceSheetDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_sheet_layout);

        // Makes sure behavior exists before forcing the sheet to its expanded state.
        if (behavior == null) ensureContainerAndBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // 创建二维码
        String data = deviceInfo.token;
        int color = getContext().getColor(R.color.color_onContainer);
        // The hints ask for UTF-8 text, ZXing's highest error correction level H, and a quiet zone
        // one module wide.
        Map<EncodeHintType, Object> result = new HashMap<>();
        result.put(EncodeHintType.CHARACTER_SET, "utf-8");
        result.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        result.put(EncodeHintType.MARGIN, 1);
        // 创建二维码位图
        Bitmap qrCode = null;
        try {
            // bitMatrix.get is called for every x and y below 200, so the matrix must be at least
            // 200 by 200.
            int width = 200;
            int height = 200;
            BitMatrix bitMatrix = DataLoader.encode(data, result);
            int white = 0XFFFFFFFF;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row. For example, x = 5, y = 2 lands at index 2
                        // * 200 + 5 = 405.
                        pixels[y * width + x] = color;
                    } else pixels[y * width + x] = white;
                }
            }
            qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because every 200 entries in pixels form exactly one row.
            qrCode.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Any failure in encoding or bitmap creation leaves qrCode null, so the ImageView is
            // cleared rather than left with a partial image.
            ResponseParser.handleError();
            qrCode = null;
        }
        // 将位图设置到ImageView中
        ((ImageView) findViewById(R.id.qrcode)).setImageBitmap(qrCode);
        ImageView shareBu = findViewById(R.id.share);

        ((TextView) findViewById(R.id.device_token)).setText(deviceInfo.token);

        MaterialCardView tokenCard = findViewById(R.id.token_card);
        tokenCard.setOnLongClickListener(new CopyLongClickListener(PushDeviceSheetDialog.this, 1));
        shareBu.setOnClickListener(new DialogClickListener(2, PushDeviceSheetDialog.this));
    }


    /**
     * Set before show(), because onCreate reads its token twice without a null check.
     */
    public DeviceInfo deviceInfo;
}
