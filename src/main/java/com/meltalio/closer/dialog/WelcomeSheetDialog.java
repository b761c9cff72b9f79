/*
 * First-run sheet that opens fully expanded and can be neither dragged nor cancelled. It passes
 * both the privacy checkbox and the start button to WelcomeClickListener together with the
 * checkbox, using codes 0 and 1.
 */
package com.meltalio.closer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.meltalio.closer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import listener.WelcomeClickListener;

public class WelcomeSheetDialog extends BottomSheetDialog {

    protected WelcomeSheetDialog() {
        super(null);
    }

    public WelcomeSheetDialog(Context context) {
        super(context);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);

        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        // The height is fixed only when screenHeight is non-zero. For example, 1920 gives a sheet
        // 1720 pixels tall.
        if(screenHeight != 0) bottomSheet.getLayoutParams().height = screenHeight - 200;
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).draggable = false;
        // Back press, outside touch and swipe all fail to close the sheet, so it closes only when
        // code dismisses it.
        setCancelable(false);

        CheckBox checkBox = findViewById(R.id.privacy_checkbox);
        checkBox.setOnClickListener(new WelcomeClickListener(WelcomeSheetDialog.this, checkBox, 0));
        MaterialButton startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new WelcomeClickListener(WelcomeSheetDialog.this, checkBox, 1));
    }

    public int screenHeight;
}
