/*
 * Wraps one Gson instance that serves both directions.
 */
package json;

import com.google.gson.Gson;

import model.DeviceInfo;

public final class JsonConverter {

    private final Gson gson = new Gson();

    public final String toJson(Object o) {
        return gson.toJson(o);
    }

    /** Reads a DeviceInfo; text that is not JSON throws JsonSyntaxException. */
    public final Object fromJson(String json) {
        // The result is always a DeviceInfo typed as Object, so callers cast it. Gson ignores JSON
        // fields that match no field of the class.
        return gson.fromJson(json, DeviceInfo.class);
    }
}
