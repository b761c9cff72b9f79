/*
 * Maps animation progress to a value by straight-line interpolation between evenly spaced samples,
 * pinning the ends at exactly 0 and 1.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(final float[] values) {
        this.values = values;
        // Gives the spacing between samples over the 0..1 input; it needs at least two values, and
        // three values give 0.5.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        if (input >= 1) {
            return 1;
        }

        if (input <= 0) {
            return 0;
        }

        // grab left index, clamped so that a right neighbour exists, and scale input
        final int left = (int) ((values.length - 1) * input);
        final int safeLeft = Math.min(left, values.length - 2);
        // Gives how far input lies from safeLeft toward the next sample. With values {0, 0.8, 1}
        // and input 0.75, left is 1 and corInput is (0.75 - 0.5) / 0.5 = 0.5, giving 0.8 + 0.2 *
        // 0.5 = 0.9.
        final float corInput = (input - safeLeft * step) / step;

        final float leftValue = values[safeLeft];
        final float rightValue = values[safeLeft + 1];

        return leftValue + (rightValue - leftValue) * corInput;
    }

}
