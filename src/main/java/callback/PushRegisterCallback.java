/*
 * Receives the outcome of push sign-up. On success the token is written to preferences first and
 * then passed to the AppCallback, so the saved value exists before the dashboard reacts. On
 * failure only a warning is logged, and the dashboard is not told.
 */
package callback;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

import data.DataLoader;

/**
 * Kind 18 is the push sign-up callback: it stores the token as "tencentToken" in "DATA" and hands it
 * to the dashboard's callback.
 */
public final class PushRegisterCallback implements XGIOperateCallback {

    public final DataLoader loader;
    public final AppCallback function;
    public final Context context;
    public final int kind;

    public PushRegisterCallback(DataLoader loader, AppCallback function, Context context, int kind) {
        this.loader = loader;
        this.function = function;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data, int flag) {
        // The push library delivers the token as the data object; any other type throws
        // ClassCastException here.
        String token = (String) data;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the token straight away.
        context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putString("tencentToken", token).apply();
        function.onToken(token);
    }

    @Override
    public final void onFail(Object data, int errCode, String msg) {
        Log.w("Closer", "push sign-up failed: " + errCode + " " + msg);
    }
}
