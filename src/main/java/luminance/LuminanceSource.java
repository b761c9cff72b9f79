/*
 * Holds a width-by-height image as one byte array in row-major order.
 */
package luminance;

/**
 * The grey levels of an image, one byte a pixel, row after row.
 */
public class LuminanceSource {

    public final int width;
    public final int height;
    private final byte[] luminances;

    public LuminanceSource(int width, int height, byte[] luminances) {
        this.width = width;
        this.height = height;
        this.luminances = luminances;
    }

    /** Row y, copied into row when it is wide enough, else into a new array. */
    public byte[] getRow(int y, byte[] row) {
        // A null row, or one shorter than width, gets a fresh array. A longer row is reused, and
        // only its first width bytes change.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at byte y * width; with a width of 4, row 2 is bytes 8 to 11.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    public byte[] getMatrix() {
        // Returns the held array itself, so changes made to it change this source.
        return luminances;
    }
}
