/*
 * Reads a colour state list from styled attributes, preferring the resource the attribute points
 * to.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ColorResources {

    /** The colour list at index, read as a resource where it is one. */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        // An inline colour such as #FF0000 has no resource id, so id is 0 and the TypedArray value
        // is used directly.
        int id = a.getResourceId(index, 0);
        if (id != 0) {
            ColorStateList list = context.getColorStateList(id);
            if (list != null) {
                return list;
            }
        }
        return a.getColorStateList(index);
    }
}
