/*
 * Stand-in for Material's BottomSheetBehavior: the state of a bottom sheet and whether it can be
 * dragged. from(view) gives the same behavior for a view each time.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import com.google.android.material.R;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public int state = STATE_COLLAPSED;
    public boolean draggable = true;

    public static BottomSheetBehavior from(View view) {
        Object behavior = view.getTag(R.id.design_bottom_sheet);
        // Makes a behavior where Material would throw IllegalArgumentException for a view without
        // one.
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
            view.setTag(R.id.design_bottom_sheet, behavior);
        }
        return (BottomSheetBehavior) behavior;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
