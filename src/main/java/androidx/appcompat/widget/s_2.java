package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class s_2 {

    /** The drawable of a resource id, null for 0. */
    public static Drawable b(Context context, int id) {
        return id == 0 ? null : context.getDrawable(id);
    }
}
