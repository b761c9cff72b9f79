/*
 * Watches the device list. On each change it first saves the list as JSON under "devices", so
 * DataLoader(13) and the desktop lookup read the same list. It then passes the list to the
 * fragment as message 2.
 */
package callback;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.meltalio.closer.fragment.DeviceFragment;

import java.util.List;

import json.JsonConverter;

/**
 * Told each new device list (which 1): saves it where DataLoader(13) reads it, then redraws the
 * fragment's rows (message 2).
 */
public final class ResultObserver implements Observer {

    public final int which;
    public final DeviceFragment fragment;

    public ResultObserver(int which, DeviceFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a List; Gson writes it as a JSON array, which DataLoader parses back
        // as DeviceInfo[].
        List list = (List) value;
        fragment.context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit()
                .putString("devices", new JsonConverter().toJson(list)).apply();
        fragment.sendMessage(2, list);
    }
}
