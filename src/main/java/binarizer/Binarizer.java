/*
 * Abstract base for turning a luminance source into black points, either one row at a time or as a
 * whole matrix.
 */
package binarizer;

import luminance.LuminanceSource;

/**
 * Turns the luminances of a source into black and white points.
 */
public abstract class Binarizer {

    /** The LuminanceSource read. */
    public final Object source;

    protected Binarizer(LuminanceSource source) {
        this.source = source;
    }

    public abstract BitArray getBlackRow(int y, BitArray row);

    public abstract BitMatrix getBlackMatrix();

    /**
     * Makes a binarizer of the same kind for another source.
     */
    public abstract Binarizer createBinarizer(LuminanceSource source);
}
