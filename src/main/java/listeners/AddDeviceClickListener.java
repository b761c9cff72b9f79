/*
 * Handles the three buttons of the add-device sheet, selected by which. 0 starts QR scanning, 1
 * saves the entered device into the shared view model, and any other value opens a guide page in a
 * browser.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltalio.closer.activity.QRScanActivity;
import com.meltalio.closer.dialog.DeviceAddSheetDialog;

import model.DeviceInfo;
import model.DeviceViewModel;

import java.util.List;

public final class AddDeviceClickListener implements View.OnClickListener {

    public final int which;
    public final DeviceAddSheetDialog dialog;

    public AddDeviceClickListener(DeviceAddSheetDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0: {
                // Scan
                Intent intent = new Intent(dialog.getContext(), QRScanActivity.class);
                // Started from the host activity with request code 1, so the scan result arrives
                // there and not in this dialog.
                dialog.host.startActivityForResult(intent, 1);
                break;
            }
            case 1: {
                //Add
                DeviceInfo dev = new DeviceInfo();
                // The slider value is a float and is truncated to an int type.
                dev.type = (int) dialog.typeSlider.getValue();
                dev.token = dialog.tokenInput.getText().toString();
                dev.name = dialog.nameInput.getText().toString();
                // The dialog's context must be a ViewModelStoreOwner, or the cast fails. The model
                // returned is the one shared with that owner.
                DeviceViewModel model = new ViewModelProvider((ViewModelStoreOwner) dialog.context)
                        .get(DeviceViewModel.class);
                ((List) model.devices.getValue()).add(dev);
                // The list is changed in place, so setting the same list again is what notifies
                // the observers.
                model.devices.setValue(model.devices.getValue());
                dialog.dismiss();
                break;
            }
            default: {
                //Guide
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/guide/GUIDE.html"));
                dialog.context.startActivity(intent);
                break;
            }
        }
    }
}
