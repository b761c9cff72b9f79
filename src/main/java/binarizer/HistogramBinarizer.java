/*
 * Turns grayscale luminance into black and white. Pixel values are counted into a 32-bin
 * histogram, and the threshold is taken from the valley between the histogram's two strongest
 * peaks. getBlackRow thresholds one row after sharpening each pixel against its neighbours.
 * getBlackMatrix builds the histogram from four sampled rows and then applies the threshold to the
 * whole image. Both methods reuse the luminances buffer and the buckets array held on the
 * instance, so concurrent calls on one instance would share them.
 */
package binarizer;

import binarizer.Binarizer;
import luminance.LuminanceSource;
import luminance.NotFoundException;

public class HistogramBinarizer extends Binarizer {

  /**
   * Zero-length start value, so the first row read always replaces the buffer with one of the
   * source width.
   */
  public static final byte[] EMPTY = new byte[0];

  public byte[] luminances = EMPTY;
  /**
   * Holds one bin per 8 luminance levels: value 200 lands in bin 200 >> 3 = 25.
   */
  public final int[] buckets = new int[32];

  public HistogramBinarizer(LuminanceSource source) {
    super(source);
  }

  @Override
  public final BitArray getBlackRow(int y, BitArray row) {
    LuminanceSource source = (LuminanceSource) this.source;
    int width = source.width;
    // A caller's row is reused only when it holds at least width bits. Its words are zeroed first,
    // because the code below only sets black pixels and never clears any.
    if (row == null || row.size < width) {
      row = new BitArray(width);
    } else {
      int length = row.bits.length;
      for (int i = 0; i < length; i++) {
        row.bits[i] = 0;
      }
    }

    // The buffer only grows: a wider source gets a new array, while a narrower one reuses the old
    // array.
    if (luminances.length < width) {
      luminances = new byte[width];
    }
    int[] localBuckets = buckets;
    for (int x = 0; x < 32; x++) {
      localBuckets[x] = 0;
    }
    byte[] localLuminances = source.getRow(y, luminances); 
    for (int x = 0; x < width; x++) {
      int pixel = localLuminances[x] & 0xff;
      localBuckets[pixel >> 3]++;
    }
    int blackPoint = estimateBlackPoint(localBuckets);

    // Rows narrower than three pixels have no pixel with neighbours on both sides, so those pixels
    // are compared unsharpened.
    if (width < 3) {
      for (int x = 0; x < width; x++) {
        int pixel = localLuminances[x] & 0xff;
        if (pixel < blackPoint) {
          row.set(x);
        }
      }
    } else {
      int left = localLuminances[0] & 0xff;
      int center = localLuminances[1] & 0xff;
      // The first and last pixels are never set, because each lacks a neighbour on one side.
      for (int x = 1; x < width - 1; x++) {
        int right = localLuminances[x + 1] & 0xff;
        // Sharpens each pixel against its neighbours. With left = right = 100, a center of 100
        // gives (400 - 200) / 2 = 100, unchanged, while a center of 80 gives (320 - 200) / 2 = 60,
        // darker.
        if (((center * 4) - left - right) / 2 < blackPoint   ) {
          row.set(x);
        }
        left = center;
        center = right;
      }
    }
    return row;
  }

  @Override
  public BitMatrix getBlackMatrix() {
    LuminanceSource source = (LuminanceSource) this.source;
    int width = source.width;
    int height = source.height;
    BitMatrix matrix = new BitMatrix(width, height);

    if (luminances.length < width) {
      luminances = new byte[width];
    }
    int[] localBuckets = buckets;
    for (int x = 0; x < 32; x++) {
      localBuckets[x] = 0;
    }
    // Samples four rows at one to four fifths of the height, for example rows 20, 40, 60 and 80
    // for a height of 100, and uses only the middle three fifths of each row.
    for (int y = 1; y < 5; y++) {
      int row = height * y / 5;
      byte[] localLuminances = source.getRow(row, luminances);
      int right = (width * 4) / 5;
      for (int x = width / 5; x < right; x++) {
        int pixel = localLuminances[x] & 0xff;
        localBuckets[pixel >> 3]++;
      }
    }
    int blackPoint = estimateBlackPoint(localBuckets);

    // Unlike getBlackRow, this pass thresholds every pixel of the full image without sharpening.
    byte[] localLuminances = source.getMatrix();
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        int pixel = localLuminances[offset + x] & 0xff;
        if (pixel < blackPoint) {
          matrix.set(x, y);
        }
      }
    }

    return matrix;
  }

  @Override
  public Binarizer createBinarizer(LuminanceSource source) {
    return new HistogramBinarizer(source);
  }

  /**
   * The tallest bucket is the first peak. The second peak is the bucket with the largest count
   * times squared distance from the first, so a small distant peak can beat a tall nearby one.
   */
  public static int estimateBlackPoint(int[] buckets) {
    int numBuckets = buckets.length;
    int maxBucketCount = 0;
    int firstPeak = 0;
    int firstPeakSize = 0;
    for (int x = 0; x < numBuckets; x++) {
      if (buckets[x] > firstPeakSize) {
        firstPeak = x;
        firstPeakSize = buckets[x];
      }
      if (buckets[x] > maxBucketCount) {
        maxBucketCount = buckets[x];
      }
    }

    int secondPeak = 0;
    int secondPeakScore = 0;
    for (int x = 0; x < numBuckets; x++) {
      int distanceToBiggest = x - firstPeak;
      int score = buckets[x] * distanceToBiggest * distanceToBiggest;
      if (score > secondPeakScore) {
        secondPeak = x;
        secondPeakScore = score;
      }
    }

    if (firstPeak > secondPeak) {
      int temp = firstPeak;
      firstPeak = secondPeak;
      secondPeak = temp;
    }

    
    // With 32 buckets the peaks must lie more than 2 buckets apart; otherwise no threshold is
    // found and NotFoundException is raised.
    if (secondPeak - firstPeak <= numBuckets / 16) {
      throw sneakyThrow(NotFoundException.getNotFoundInstance());
    }

    
    
    int bestValley = secondPeak - 1;
    int bestValleyScore = -1;
    for (int x = secondPeak - 1; x > firstPeak; x--) {
      int fromFirst = x - firstPeak;
      // The score favours buckets far from the first peak, not too close to the second peak, and
      // low in count.
      int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
      if (score > bestValleyScore) {
        bestValley = x;
        bestValleyScore = score;
      }
    }

    // Converts the bucket back to a luminance level: bucket 12 becomes threshold 96.
    return bestValley << 3;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
