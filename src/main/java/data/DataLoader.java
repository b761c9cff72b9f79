/*
 * Reads the device list that ResultObserver saves, either as a whole or to find the desktop
 * device. It reads through BaseComponent.context, so it works only after the application has
 * started. It also makes QR codes with the ZXing writer and copies them into the app's own
 * BitMatrix.
 */
package data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import base.BaseComponent;
import binarizer.BitMatrix;
import model.DeviceInfo;

/**
 * Loads the app's saved data; kind 13 is the device list, kept as JSON under "devices" in the
 * "DATA" preferences.
 */
public final class DataLoader {

    public final int kind;

    public DataLoader(int kind) {
        this.kind = kind;
    }

    /** Kind 13: the saved devices, an empty list when none are saved. Other kinds load nothing. */
    public final List<DeviceInfo> load() {
        // Only kind 13 is known here; any other kind returns null, not an empty list.
        if (kind != 13) {
            return null;
        }
        // The "[]" default makes a first run parse to an empty array instead of failing.
        String json = BaseComponent.context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("devices", "[]");
        // Wrapped in an ArrayList so the caller can add and remove items; Arrays.asList alone is
        // fixed in size.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, DeviceInfo[].class)));
    }

    /** The first saved device of type 6, or null. */
    public static DeviceInfo desktop() {
        // Loads a fresh kind-13 list on every call. That list is never null, so the loop needs no
        // null check, and the first match in saved order wins.
        for (DeviceInfo device : new DataLoader(13).load()) {
            if (device.type == 6) {
                return device;
            }
        }
        return null;
    }

    /** A 200x200 QR code of text. */
    public static BitMatrix encode(String text, Map<EncodeHintType, Object> hints) throws WriterException {
        // Width and height are taken from the writer's result below, not assumed to be 200.
        com.google.zxing.common.BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, hints);
        BitMatrix matrix = new BitMatrix(code.getWidth(), code.getHeight());
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only set bits are copied; a new matrix starts with every bit clear, so clear
                // points need no write.
                if (code.get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
