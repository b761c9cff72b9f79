/*
 * Copies a device token on a long press from a device sheet, selected by which: 0 for the detail
 * sheet, and any other value for the push sheet.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.DeviceDetailSheetDialog;
import com.meltalio.closer.dialog.PushDeviceSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Both branches copy the device token and differ only in the dialog cast. A wrong dialog type
 * throws ClassCastException.
 */
public final class CopyLongClickListener implements View.OnLongClickListener {

    /**
     * Selects which sheet type the dialog is cast to.
     */
    public final int which;
    public final BottomSheetDialog dialog;

    public CopyLongClickListener(BottomSheetDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (which) {
            case 0: {
                // Detail
                DeviceDetailSheetDialog that = (DeviceDetailSheetDialog) dialog;
                ((ClipboardManager) that.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Closer", that.deviceInfo.token));
                // Confirms the copy with a long toast built from the sheet's context.
                Toast.makeText(that.getContext(), R.string.copied, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                // Push
                PushDeviceSheetDialog that = (PushDeviceSheetDialog) dialog;
                ((ClipboardManager) that.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Closer", that.deviceInfo.token));
                Toast.makeText(that.getContext(), R.string.copied, Toast.LENGTH_LONG).show();
                break;
            }
        }
        // Returning true consumes the long press, so no ordinary click is delivered as well.
        return true;
    }
}
