/*
 * Bottom sheet for adding a device. It binds the name field, token field and type slider into
 * public fields, opens fully expanded, and attaches AddDeviceClickListener with codes 0, 1 and 2
 * to the scan icon, the save button and the tip card. Each listener receives this dialog and works
 * through those public fields. fillFrom is called once a scanned device has been decoded. It fills
 * the form and, for a type 6 device, posts this phone's push token to that device. onCreate must
 * have run before fillFrom, because fillFrom writes into the views bound there.
 */
package com.meltalio.closer.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import session.RequestSession;

import json.JsonConverter;

import java.util.HashMap;

import model.DeviceInfo;

import listeners.AddDeviceClickListener;

public class DeviceAddSheetDialog extends BottomSheetDialog {
    /**
     * Kept so that fillFrom can read shared preferences and build a RequestSession.
     */
    public final Context context;
    public TextInputEditText nameInput;
    public TextInputEditText tokenInput;
    public Slider typeSlider;
    public FragmentActivity host;

    public DeviceAddSheetDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_sheet_layout);
        nameInput = findViewById(R.id.device_name_input);
        tokenInput = findViewById(R.id.device_token_input);
        typeSlider = findViewById(R.id.device_type);

        // Builds the behavior if it is still null, so the setState call below never dereferences
        // null.
        if (behavior == null) ensureContainerAndBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        Button saveBu = findViewById(R.id.save);
        ImageView scanBu = findViewById(R.id.qrscan);
        scanBu.setOnClickListener(new AddDeviceClickListener(DeviceAddSheetDialog.this, 0));
        saveBu.setOnClickListener(new AddDeviceClickListener(DeviceAddSheetDialog.this, 1));
        ((MaterialCardView)findViewById(R.id.tip_card)).setOnClickListener(new AddDeviceClickListener(DeviceAddSheetDialog.this, 2));
    }

    public final void fillFrom(DeviceInfo deviceInfo){
        nameInput.setText(deviceInfo.name);
        tokenInput.setText(deviceInfo.token);
        typeSlider.setValue(deviceInfo.type);

        HashMap<String, Object> forSend = new HashMap<>();

        // Only a type 6 device gets this phone's token sent back to it; every other type just
        // fills the form.
        if(deviceInfo.type == 6){
            DeviceInfo thisMachine = new DeviceInfo();
            thisMachine.name = Build.MANUFACTURER;
            // All three tokens come from the same DATA preferences file, and an empty string means
            // the key is not stored.
            String huawei = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("huaweiToken", "");
            String oppo = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("oppoToken", "");
            String tencent = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tencentToken", "");
            // The first non-empty token wins, in the order huaweiToken, oppoToken, tencentToken.
            // For example, with only oppoToken and tencentToken stored, type becomes 3 and token
            // takes the oppoToken value.
            if (huawei.length() > 0) {
                thisMachine.type = 2;
                thisMachine.token = huawei;
            }else if (oppo.length() > 0) {
                thisMachine.type = 3;
                thisMachine.token = oppo;
            }else if (tencent.length() > 0) {
                thisMachine.type = 1;
                thisMachine.token = tencent;
            }

            // Posting is skipped when none of the branches assigned a type, that is, when type
            // still equals 0.
            if(thisMachine.type != 0){
                // The payload map holds what = 1 and data = this phone's DeviceInfo as JSON, and
                // the whole map is then serialized to JSON again.
                forSend.put("what", 1);
                forSend.put("data", new JsonConverter().toJson(thisMachine));
                // The scanned device's token serves as the base of the URL, with /receive
                // appended.
                new RequestSession(context).post(deviceInfo.token+"/receive", new JsonConverter().toJson(forSend));
            }
        }
    }
}
