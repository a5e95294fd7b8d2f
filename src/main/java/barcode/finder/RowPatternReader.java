package barcode.finder;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class RowPatternReader extends OneDReader {

  /**
   * Four-entry working arrays, sized to match the four counts read by isValidRatio.
   */
  public final int[] counters = new int[4];
  public final int[] patternHistory = new int[8];
  public final float[] errors = new float[4];
  public final float[] deviations = new float[4];
  /**
   * Half the history length, so four entries each.
   */
  public final int[] bestCounts = new int[patternHistory.length / 2];
  public final int[] bestStarts = new int[patternHistory.length / 2];

  /** Decrements the count whose error is the smallest. */
  public static void decrementMinimum(int[] counts, float[] errors) {
    // Ties keep the lowest index. errors must be at least as long as counts, and counts must not
    // be empty.
    int index = 0;
    float min = errors[0];
    for (int i = 1; i < counts.length; i++) {
      if (errors[i] < min) {
        min = errors[i];
        index = i;
      }
    }
    counts[index]--;
  }

  /** Increments the count whose error is the largest. */
  public static void incrementMaximum(int[] counts, float[] errors) {
    // Ties keep the lowest index, as in decrementMinimum.
    int index = 0;
    float max = errors[0];
    for (int i = 1; i < counts.length; i++) {
      if (errors[i] > max) {
        max = errors[i];
        index = i;
      }
    }
    counts[index]++;
  }

  /** Checks the ratio of the first two counts to the total and the spread between the counts. */
  public static boolean isValidRatio(int[] counts) {
    int sum = counts[0] + counts[1];
    // Share of the first two counts in the total of all four. For 10, 9, 2, 2 this is 19 / 23 ≈
    // 0.826, which is in range. All zeros give NaN, which fails the check.
    float ratio1 = (float) sum / (counts[2] + sum + counts[3]);

    if (ratio1 >= 0.7916667F && ratio1 <= 0.89285713F) {
      int min = Integer.MAX_VALUE;
      int max = Integer.MIN_VALUE;

      for (int val : counts) {
        if (val > max) {
          max = val;
        }
        if (val < min) {
          min = val;
        }
      }

      // Largest count must stay under ten times the smallest, so a zero count never passes.
      if (max < min * 10) {
        return true;
      }
    }

    return false;
  }

  /** Returns the index of the first pattern that matches the counts closely enough. */
  public static int findBestPattern(int[] counts, int[][] patterns) throws NotFoundException {
    for (int i = 0; i < patterns.length; i++) {
      // The first pattern under the threshold wins, not the closest one, so the order of patterns
      // matters.
      if (OneDReader.patternMatchVariance(counts, patterns[i], 0.45F) < 0.2F) {
        return i;
      }
    }

    throw NotFoundException.getNotFoundInstance();
  }

}
