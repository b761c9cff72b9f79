/*
 * Drives the welcome sheet with two instances that share one CheckBox. The box's listener enables
 * Start only while the box is ticked, and Start's listener checks the box again before acting.
 * Consent is stored before the sheet closes, and the tile sheet that follows takes the welcome
 * sheet's screenHeight.
 */
package listener;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.TileAddSheetDialog;
import com.meltalio.closer.dialog.WelcomeSheetDialog;

/**
 * which 0 is the privacy box: Start is enabled only while it is ticked. which 1 is Start: with the
 * box ticked it stores the consent, closes the welcome sheet and opens the tile sheet.
 */
public final class WelcomeClickListener implements View.OnClickListener {

    public final WelcomeSheetDialog dialog;
    public final CheckBox checkBox;
    public final int which;

    public WelcomeClickListener(WelcomeSheetDialog dialog, CheckBox checkBox, int which) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.which = which;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                // Runs after each tap on the box, so Start follows the box's new state and depends
                // on nothing else.
                dialog.findViewById(R.id.start).setEnabled(checkBox.isChecked());
                break;
            default:
                // Checked again here, so a tap on Start does nothing unless the box is ticked,
                // even if Start was left enabled.
                if (!checkBox.isChecked()) {
                    break;
                }
                dialog.getContext().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit()
                        .putBoolean("privacyAccepted", true).apply();
                dialog.dismiss();
                TileAddSheetDialog tiles = new TileAddSheetDialog(dialog.getContext());
                tiles.screenHeight = dialog.screenHeight;
                // The tile sheet reuses the welcome sheet's context and height, because it opens
                // in its place.
                tiles.show();
                break;
        }
    }
}
