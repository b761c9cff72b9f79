/*
 * Tests the two binarizers on generated grey images: a dark square on a bright background, one row
 * with isolated and paired dark pixels, and a flat dark image that must fail.
 */
package binarizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;

import luminance.LuminanceSource;
import luminance.NotFoundException;

public class BinarizerTest {

    static LuminanceSource image(int width, int height, int background) {
        byte[] luminances = new byte[width * height];
        Arrays.fill(luminances, (byte) background);
        return new LuminanceSource(width, height, luminances);
    }

    static int[] blackPoints(BitMatrix matrix) {
        // Index i maps to x = i % width and y = i / width, so black pixels come out in row-major
        // order, like the expected arrays.
        return java.util.stream.IntStream.range(0, matrix.width * matrix.height)
                .filter(i -> matrix.get(i % matrix.width, i / matrix.width)).toArray();
    }

    @Test
    public void hybridMarksTheDarkBlockOfABrightImage() {
        LuminanceSource source = image(48, 48, 200);
        byte[] luminances = source.getMatrix();
        for (int y = 16; y < 24; y++) {
            Arrays.fill(luminances, y * 48 + 16, y * 48 + 24, (byte) 20);
        }
        int[] expected = java.util.stream.IntStream.range(0, 48 * 48)
                .filter(i -> i % 48 >= 16 && i % 48 < 24 && i / 48 >= 16 && i / 48 < 24).toArray();
        assertArrayEquals(expected, blackPoints(new HybridBinarizer(source).getBlackMatrix()));
    }

    @Test
    public void histogramRowSharpensAgainstNeighboursAndSkipsTheEnds() {
        LuminanceSource source = image(10, 1, 200);
        // Pixels 0, 3, 4 and 9 are dark. Only the inner pair 3 and 4 is expected black, so the end
        // pixels are not marked.
        source.getMatrix()[0] = 20;
        source.getMatrix()[3] = 20;
        source.getMatrix()[4] = 20;
        source.getMatrix()[9] = 20;
        BitArray row = new HistogramBinarizer(source).getBlackRow(0, null);
        StringBuilder bits = new StringBuilder();
        for (int x = 0; x < 10; x++) {
            bits.append(row.get(x) ? 'X' : '.');
        }
        // The histogram checked next is this row's. With 8 levels per bucket, 20 and 200 fall into
        // buckets 2 and 25 and count 4 and 6 pixels. Bucket 17 times 8 gives 136.
        assertEquals("...XX.....", bits.toString());
        // threshold: the valley between the peaks at buckets 2 and 25 is bucket 17
        assertEquals(136, HistogramBinarizer.estimateBlackPoint(new int[]{0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0}));
    }

    @Test
    public void flatDarkSmallImageFindsNothingThroughTheHistogramPath() {
        // Every pixel is 10, so the histogram has a single peak and the test expects
        // NotFoundException.
        assertThrows(NotFoundException.class, () -> new HybridBinarizer(image(30, 30, 10)).getBlackMatrix());
    }
}
