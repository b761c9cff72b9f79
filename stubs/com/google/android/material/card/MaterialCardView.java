/* Stand-in for Material's MaterialCardView: a card. */
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain FrameLayout; the library's MaterialCardView extends CardView.
 */
public class MaterialCardView extends android.widget.FrameLayout {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
