/*
 * Opens a device's detail sheet from a tapped row. The row view must carry its DeviceInfo as its
 * tag, because the cast on each click relies on it.
 */
package callback;

import android.view.View;

import com.meltalio.closer.dialog.DeviceDetailSheetDialog;
import com.meltalio.closer.fragment.DeviceFragment;

import model.DeviceInfo;

/**
 * A tap on a device row (which 22) opens the detail sheet of the device in the row's tag.
 */
public final class ItemListener implements View.OnClickListener {

    public final int which;
    public final DeviceFragment fragment;

    public ItemListener(int which, DeviceFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DeviceDetailSheetDialog detail = new DeviceDetailSheetDialog(fragment.context);
        // A tag of another type throws ClassCastException, and a null tag leaves deviceInfo null
        // when the sheet is shown.
        detail.deviceInfo = (DeviceInfo) v.getTag();
        detail.show();
    }
}
