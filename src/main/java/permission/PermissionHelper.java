/*
 * Passes permission requests and checks straight to the Activity and Context methods of the same
 * names, so callers get the platform's results and callbacks unchanged.
 */
package permission;

import android.app.Activity;
import android.content.Context;

public final class PermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
