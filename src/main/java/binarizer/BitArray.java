/*
 * Packs bits into ints, 32 to each, with bit i held in the low-order position i & 31.
 */
package binarizer;

/**
 * size bits, 32 to an int of bits.
 */
public final class BitArray {

    public final int size;
    public final int[] bits;

    public BitArray(int size) {
        this.size = size;
        // Rounds up: a size of 33 needs (33 + 31) / 32 = 2 ints.
        this.bits = new int[(size + 31) / 32];
    }

    public final boolean get(int i) {
        // Bit i is bit i & 31 of int i / 32; for i = 37 that is bit 5 of bits[1].
        return (bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public final void set(int i) {
        bits[i / 32] |= 1 << (i & 31);
    }
}
