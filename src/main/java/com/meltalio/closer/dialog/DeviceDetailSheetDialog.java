/*
 * Read-only sheet that shows a device's name and token. A long press on the token card goes to
 * CopyLongClickListener with code 0, and a tap on the edit card goes to DialogClickListener with
 * code 1.
 */
package com.meltalio.closer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import model.DeviceInfo;

import listeners.CopyLongClickListener;
import listeners.DialogClickListener;

public class DeviceDetailSheetDialog extends BottomSheetDialog {
    public final Context context;

    public DeviceDetailSheetDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_sheet_layout);

        ((TextView) findViewById(R.id.device_name)).setText(deviceInfo.name);
        ((TextView) findViewById(R.id.device_token)).setText(deviceInfo.token);

        MaterialCardView editBu = findViewById(R.id.edit_card);
        MaterialCardView tokenCard = findViewById(R.id.token_card);
        tokenCard.setOnLongClickListener(new CopyLongClickListener(DeviceDetailSheetDialog.this, 0));
        editBu.setOnClickListener(new DialogClickListener(1, DeviceDetailSheetDialog.this));
    }

    /**
     * Must be assigned by the caller before show(), because onCreate reads its name and token
     * directly with no null check.
     */
    public DeviceInfo deviceInfo;
}
