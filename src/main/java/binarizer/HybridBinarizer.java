/*
 * Computes a locally adaptive black matrix. The image is split into 8x8 blocks, and each block
 * gets a black point from its own pixels. Each block is then thresholded against the mean black
 * point of the 5x5 blocks around it. Images under 40 pixels in either dimension fall back to the
 * histogram method of the parent class. The result is stored in cachedMatrix and returned on every
 * later call, so changes to the source are not read again.
 */
package binarizer;

import binarizer.Binarizer;
import luminance.LuminanceSource;

public final class HybridBinarizer extends HistogramBinarizer {

  public BitMatrix cachedMatrix;

  protected HybridBinarizer() {
    super(null);
  }

  public HybridBinarizer(LuminanceSource source) {
    super(source);
  }

  @Override
  public final BitMatrix getBlackMatrix() {
    if (cachedMatrix != null) {
      return cachedMatrix;
    }
    LuminanceSource source = (LuminanceSource) this.source;
    int width = source.width;
    int height = source.height;
    // At 40 pixels each side has at least 5 blocks, which the 5x5 window below requires.
    if (width >= 40 && height >= 40) { 
      byte[] luminances = source.getMatrix();
      
      // Rounds up, so a width of 50 gives 6 + 1 = 7 blocks.
      int subWidth = width >> 3;
      if ((width & 7) != 0) {
        subWidth++;
      }
      int subHeight = height >> 3;
      if ((height & 7) != 0) {
        subHeight++;
      }

      // Edge blocks are pulled back so they stay inside the image. For width 50, block 6 would
      // start at 48 but starts at 42, overlapping block 5.
      int maxYOffset = height - 8;
      int maxXOffset = width - 8;

      
      
      int[][] blackPoints = new int[subHeight][subWidth];

      for (int y = 0; y < subHeight; y++) {
        int yoffset = y << 3;
        if (yoffset > maxYOffset) {
          yoffset = maxYOffset;
        }
        for (int x = 0; x < subWidth; x++) {
          int xoffset = x << 3;
          if (xoffset > maxXOffset) {
            xoffset = maxXOffset;
          }
          int sum = 0;
          int min = 0xFF;
          int max = 0;
          for (int yy = 0, offset = yoffset * width + xoffset; yy < 8; yy++, offset += width) {
            for (int xx = 0; xx < 8; xx++) {
              int pixel = luminances[offset + xx] & 0xFF;
              sum += pixel;
              
              
              if (pixel < min) {
                min = pixel;
              }
              if (pixel > max) {
                max = pixel;
              }
            }
            
            // Once a block shows enough contrast, the remaining rows are only summed and min and
            // max stop updating. This inner loop runs yy to 8, so the outer row loop ends as well.
            if (max - min > 24) {
              
              
              yy++;
              offset += width;
              for ( ; yy < 8; yy++, offset += width) {
                for (int xx = 0; xx < 8; xx++) {
                  sum += luminances[offset + xx] & 0xFF;
                }
              }
            }
          }

          
          // Divides by 64, the number of pixels in a block.
          int average = sum >> 6;
          // A flat block is treated as background. Its black point is half its minimum, or the
          // weighted mean of the upper, left and upper-left blocks when its minimum is below that
          // mean.
          if (max - min <= 24) {
            
            
            average = min / 2;
            if (y > 0 && x > 0) {
              
              
              int averageNeighborBlackPoint = 
                  ((blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4);
              if (min < averageNeighborBlackPoint) {
                average = averageNeighborBlackPoint;
              }
            }
          }
          blackPoints[y][x] = average;
        }
      }

      BitMatrix matrix = new BitMatrix(width, height);
      
      for (int y = 0; y < subHeight; y++) {
        int yoffset = y << 3;
        if (yoffset > maxYOffset) {
          yoffset = maxYOffset;
        }
        // Clamps the window centre to the range 2..subHeight-3, so all five rows of the window
        // exist. The same clamp for columns follows below.
        int top = (y < 2) ? 2 : Math.min(y, subHeight - 3);
        for (int x = 0; x < subWidth; x++) {
          int xoffset = x << 3;
          if (xoffset > maxXOffset) {
            xoffset = maxXOffset;
          }
          int left = (x < 2) ? 2 : Math.min(x, subWidth - 3);
          
          
          
          int sum = 0;
          for (int z = -2; z <= 2; z++) {
            int[] blackRow = blackPoints[top + z];
            sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
          }
          int average = sum / 25;
          
          int threshold = average ;
          
          
          for (int yy = 0, offset = yoffset * width + xoffset; yy < 8; yy++, offset += width) {
            for (int xx = 0; xx < 8; xx++) {
              // Unlike the parent class, a pixel equal to the threshold counts as black.
              if ((luminances[offset + xx] & 0xFF) <= threshold) {
                matrix.set(xoffset + xx, yoffset + yy);
              }
            }
          }
        }
      }
      cachedMatrix = matrix;
    } else {
      
      cachedMatrix = super.getBlackMatrix();
    }
    return cachedMatrix;
  }

  @Override
  public final Binarizer createBinarizer(LuminanceSource source) {
    return new HybridBinarizer(source);
  }

}
