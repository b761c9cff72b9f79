/*
 * Routes a tap on one of four dashboard cards, with the fragment and an index fixed at
 * construction. Each click reads the "DATA" preferences again, so a token saved after the listener
 * was made is still the one sent. The first three indices pass a stored token to the fragment's
 * sendMessage, and every other index opens the about sheet.
 */
package action;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.meltalio.closer.dialog.AboutSheetDialog;
import com.meltalio.closer.fragment.DashboardFragment;

/**
 * which 0, 1 and 2 show the Tencent, Huawei and OPPO token (message 1); 3 opens the about sheet.
 */
public final class CardClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;
    public final int which;

    public CardClickListener(DashboardFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public final void onClick(View v) {
        // Read on every click, not once in the constructor, so the value follows later writes such
        // as the one in PushRegisterCallback. A key that was never saved gives the empty-string
        // default.
        SharedPreferences prefs = fragment.context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        switch (which) {
            case 0:
                fragment.sendMessage(1, prefs.getString("tencentToken", ""));
                break;
            case 1:
                fragment.sendMessage(1, prefs.getString("huaweiToken", ""));
                break;
            case 2:
                fragment.sendMessage(1, prefs.getString("oppoToken", ""));
                break;
            // Any index other than 0 to 2 lands here, not only 3.
            default:
                new AboutSheetDialog(fragment.context).show();
                break;
        }
    }
}
