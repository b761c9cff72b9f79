/*
 * Stand-in for Material's BottomSheetDialog: a dialog whose content sits in a container with id
 * design_bottom_sheet at the bottom, with that sheet's behavior.
 */
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;

public class BottomSheetDialog extends Dialog {

    /**
     * Stays null until ensureContainerAndBehavior is called; Material's dialog sets up its
     * behavior within setContentView.
     */
    public BottomSheetBehavior behavior;

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public final void ensureContainerAndBehavior() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout root = new FrameLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        getLayoutInflater().inflate(layoutResID, sheet, true);
        super.setContentView(root);
    }
}
