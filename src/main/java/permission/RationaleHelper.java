/*
 * Forwards the rationale question to the Activity and returns the platform's answer as is.
 */
package permission;

import android.app.Activity;

public final class RationaleHelper {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
