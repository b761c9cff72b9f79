/* Stand-in for AppCompat's AppCompatResources: the drawable of a resource id, null for 0. */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    public static Drawable getDrawable(Context context, int id) {
        return id == 0 ? null : context.getDrawable(id);
    }
}
