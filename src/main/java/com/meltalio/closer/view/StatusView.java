/*
 * A text view that a layout can inflate, because the two-argument constructor takes its XML
 * attributes.
 */
package com.meltalio.closer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the outcome of a transfer.
 */
public class StatusView extends TextView {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showMessage(String message) {
        // Replaces any earlier text.
        setText(message);
    }
}
