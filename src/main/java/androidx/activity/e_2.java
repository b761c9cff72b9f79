package androidx.activity;

import java.util.Objects;

/**
 * Small helpers under the shrunk build's name.
 */
public final class e_2 {

    /** (a - b) * fraction + start: with a and b two samples and start = b, the linear interpolation. */
    public static float b(float a, float b, float fraction, float start) {
        return (a - b) * fraction + start;
    }

    /** Fails on null. */
    public static void p(Object o) {
        Objects.requireNonNull(o);
    }
}
