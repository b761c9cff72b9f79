/*
 * Dashboard screen with four cards wired to CardClickListener codes 0 to 3. initData gets the
 * Tencent push token. A token already stored under tencentToken in the DATA preferences goes
 * straight to AppCallback.onToken. Otherwise, push registration starts with a PushRegisterCallback
 * that carries the same AppCallback. handleMessage code 1 opens a PushDeviceSheetDialog for the
 * token in msg.obj. Codes 2 and 3 look up the view whose id is in msg.obj and post a ViewRunnable
 * with code 0 or 1 to it.
 */
package com.meltalio.closer.fragment;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.PushDeviceSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import data.DataLoader;

import model.DeviceInfo;

import action.CardClickListener;
import callback.AppCallback;
import callback.PushRegisterCallback;
import action.ViewRunnable;

public class DashboardFragment extends AbstractFragment {

    public DataLoader dataLoader;
    public String cachedToken;

    public DashboardFragment() {
        super(R.layout.fragment_dashboard);
    }

    @Override
    public final void initData() {
        // The loader built with 11 goes to PushRegisterCallback; the one built with 12 is kept in
        // the dataLoader field.
        final DataLoader loaderIp = new DataLoader(11);
        dataLoader = new DataLoader(12);

        final AppCallback function = new AppCallback(9, this);
        String tt = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tencentToken", "");

        // An empty string, the default for a missing key, means no token is stored yet.
        if (tt.length() > 0) function.onToken(tt);
        else {
            // The push library's debug mode is switched on before every registration.
            XGPushConfig.enableDebug(context, true);
            XGPushManager.registerPush(context, new PushRegisterCallback(loaderIp, function, context, 18));
        }
    }

    @Override
    public final void initViews() {
        ((MaterialCardView) findView(R.id.tencent_cloud)).setOnClickListener(new CardClickListener(DashboardFragment.this, 0));
        ((MaterialCardView) findView(R.id.huawei)).setOnClickListener(new CardClickListener(DashboardFragment.this, 1));
        ((MaterialCardView) findView(R.id.oppo)).setOnClickListener(new CardClickListener(DashboardFragment.this, 2));
        ((MaterialCardView) findView(R.id.closer_about)).setOnClickListener(new CardClickListener(DashboardFragment.this, 3));
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj must be an Integer view id here, and the cast throws for any other type.
            case 3:
                int id3 = (int) msg.obj;
                View v3 = findView(id3);
                v3.post(new ViewRunnable(DashboardFragment.this, v3, 1));
                break;
            case 1:
                PushDeviceSheetDialog pushSheet = new PushDeviceSheetDialog(context);
                DeviceInfo info = new DeviceInfo();

                // The fresh DeviceInfo carries only the token, which is the only field
                // PushDeviceSheetDialog reads.
                info.token = (String) msg.obj;
                pushSheet.deviceInfo = info;
                pushSheet.show();
                break;
            case 2:
                int id2 = (int) msg.obj;
                View v2 = findView(id2);
                v2.post(new ViewRunnable(DashboardFragment.this, v2, 0));
                break;
            default:
                break;
        }
        // Returning true reports every message as handled, unknown codes included.
        return true;
    }
}
