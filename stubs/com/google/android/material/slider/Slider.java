/* Stand-in for Material's Slider: a SeekBar whose value is its progress (android:max is valueTo). */
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Slider extends SeekBar {
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getValue() {
        return getProgress();
    }

    public final void setValue(float value) {
        // 2.7 reads back as 2.0; Material's Slider holds float values.
        setProgress((int) value);
    }
}
