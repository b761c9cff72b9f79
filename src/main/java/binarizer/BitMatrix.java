/*
 * Stores the grid row after row in a single BitArray.
 */
package binarizer;

/**
 * A width x height grid of bits; a set bit is black.
 */
public final class BitMatrix {

    public final int width;
    public final int height;
    public final BitArray bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new BitArray(width * height);
    }

    public final boolean get(int x, int y) {
        // Point (x, y) is bit y * width + x; in a 200-wide grid, (3, 2) is bit 403.
        return bits.get(y * width + x);
    }

    public final void set(int x, int y) {
        bits.set(y * width + x);
    }
}
