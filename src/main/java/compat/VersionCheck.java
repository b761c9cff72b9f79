/*
 * Wraps the single SDK_INT comparison that the API 33 code paths test.
 */
package compat;

import android.os.Build;

public final class VersionCheck {

    /** True on Android 13 (API 33) and later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
