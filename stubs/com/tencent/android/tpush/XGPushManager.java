/*
 * Stand-in for the Tencent push SDK's sign-up. No push service is reached: the token is made once
 * for this install, kept in the stand-in's own preferences and handed to the callback.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        if (XGPushConfig.debug) {
            Log.d("XGPush", "registered, token " + token);
        }
        // Answers at once and never calls onFail; the SDK answers later and can fail.
        callback.onSuccess(token, 0);
    }
}
