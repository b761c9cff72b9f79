/*
 * Each instance is fixed to one target and one which code. Request code calls onResult with the
 * answer text, and push sign-up calls onToken. The target is cast to the type that its code
 * expects, so a mismatched pair fails with ClassCastException at the first result. Codes that
 * onResult does not handle, 9 among them, drop the result there.
 */
package callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.meltalio.closer.R;
import com.meltalio.closer.activity.FileReceiveActivity;
import com.meltalio.closer.fragment.DashboardFragment;

import app.transfer.ResultCallback;

/**
 * The app's callbacks. which 8 reports to the receive screen (target a FileReceiveActivity), 9 takes
 * the push token for the dashboard (target a DashboardFragment), 10 puts a pulled text into the
 * clipboard (target a Context).
 */
public final class AppCallback implements ResultCallback {

    public final int which;
    public final Object target;

    public AppCallback(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onResult(String result) {
        switch (which) {
            case 8:
                ((FileReceiveActivity) target).statusView.showMessage(result);
                break;
            case 10:
                ((ClipboardManager) ((Context) target).getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Closer", result));
                break;
            default:
                break;
        }
    }

    /** Shows the Tencent card with its token, and hides the cards of services without a token. */
    public final void onToken(String token) {
        DashboardFragment fragment = (DashboardFragment) target;
        // Stored on the fragment first, so it is set before either message is sent.
        fragment.cachedToken = token;
        fragment.sendMessage(2, R.id.tencent_cloud);
        SharedPreferences prefs = fragment.context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        // Each card gets message 3 only when its key is missing or empty. A card with a saved
        // token gets no message here.
        if (prefs.getString("huaweiToken", "").isEmpty()) {
            fragment.sendMessage(3, R.id.huawei);
        }
        if (prefs.getString("oppoToken", "").isEmpty()) {
            fragment.sendMessage(3, R.id.oppo);
        }
    }
}
