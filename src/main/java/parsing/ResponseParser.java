/*
 * Gathers three unrelated helpers: building a CacheEntry from a response, logging a QR code that
 * failed, and reading a required theme attribute.
 */
package parsing;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import net.CacheEntry;
import net.RawResponse;

public final class ResponseParser {

    public static CacheEntry parseCacheEntry(RawResponse response) {
        // Relies on the case-insensitive map that BaseRequest builds, so "ETag" also finds "etag".
        // A missing header gives a null etag.
        return new CacheEntry(response.data, (String) response.headers.get("ETag"), response.headers);
    }

    /** Notes a failure that the caller goes past. */
    public static void handleError() {
        Log.w("Closer", "QR code could not be made");
    }

    /** The theme's value of attr; throws IllegalArgumentException naming the component when unset. */
    public static TypedValue resolveAttribute(Context context, int attr, String componentName) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, an attribute that points to another resource resolves to its
        // final value. A false return means the theme lacks the attribute.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // The message names the caller's component and the attribute's resource name.
            throw new IllegalArgumentException(componentName + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }
}
