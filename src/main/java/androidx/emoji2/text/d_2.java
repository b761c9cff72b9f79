package androidx.emoji2.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.meltalio.closer.R;
import com.meltalio.closer.activity.FileReceiveActivity;
import com.meltalio.closer.fragment.DashboardFragment;

import app.transfer.ResultCallback;

/**
 * The app's callbacks, kept under the shrunk build's name. a is the kind and b the target: kind 8
 * reports to the receive screen (b a FileReceiveActivity), kind 9 takes the push token for the
 * dashboard (b a DashboardFragment), kind 10 puts a pulled text into the clipboard (b a Context).
 */
public final class d_2 implements ResultCallback {

    public final int a;
    public final Object b;

    public d_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void i(String result) {
        switch (a) {
            case 8:
                ((FileReceiveActivity) b).statusView.showMessage(result);
                break;
            case 10:
                ((ClipboardManager) ((Context) b).getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Closer", result));
                break;
            default:
                break;
        }
    }

    /** Shows the Tencent card with its token, and hides the cards of services without a token. */
    public final void k(String token) {
        DashboardFragment fragment = (DashboardFragment) b;
        fragment.cachedToken = token;
        fragment.sendMessage(2, R.id.tencent_cloud);
        SharedPreferences prefs = fragment.context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        if (prefs.getString("huaweiToken", "").isEmpty()) {
            fragment.sendMessage(3, R.id.huawei);
        }
        if (prefs.getString("oppoToken", "").isEmpty()) {
            fragment.sendMessage(3, R.id.oppo);
        }
    }
}
