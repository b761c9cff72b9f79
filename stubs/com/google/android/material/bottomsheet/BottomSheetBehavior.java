/*
 * Stand-in for Material's BottomSheetBehavior as the shrunk build names it: E(int) sets the state
 * (3 expanded, 4 collapsed), K is draggable. from(view) gives the same behavior for a view each time.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import com.google.android.material.R;

public class BottomSheetBehavior {

    public int state = 4;
    public boolean K = true;

    public static BottomSheetBehavior from(View view) {
        Object behavior = view.getTag(R.id.design_bottom_sheet);
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
            view.setTag(R.id.design_bottom_sheet, behavior);
        }
        return (BottomSheetBehavior) behavior;
    }

    public final void E(int state) {
        this.state = state;
    }
}
