/* Stand-in for the Tencent push SDK's settings: debug makes sign-ups log their token. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
