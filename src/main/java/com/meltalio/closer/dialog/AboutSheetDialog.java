/*
 * Bottom sheet that inflates the about layout, writes a fixed version string into the version text
 * view, and sends taps on the privacy button to DialogClickListener with code 0 and this dialog.
 */
package com.meltalio.closer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import listeners.DialogClickListener;

public class AboutSheetDialog extends BottomSheetDialog {

    protected AboutSheetDialog() {
        super(null);
    }

    /**
     * The context goes straight to BottomSheetDialog, and no state is kept here.
     */
    public AboutSheetDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        //noinspection SpellCheckingInspection
        ((TextView) findViewById(R.id.version_text)).setText("1.0.0");
        ((MaterialButton)findViewById(R.id.privacy_bu)).setOnClickListener(new DialogClickListener(0, AboutSheetDialog.this));
    }
}
