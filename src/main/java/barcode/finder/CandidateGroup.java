/*
 * Records a pattern candidate found on one image row: its index, its counts, and its start and end
 * as two points on that row. Equality and hash use only the index.
 */
package barcode.finder;

import com.google.zxing.ResultPoint;

public final class CandidateGroup {
  public final int index;
  public final int[] counts;
  public final ResultPoint[] points;

  public CandidateGroup(int index, int[] counts, int start, int end, int row) {
    this.index = index;
    this.counts = counts;
    this.points = new ResultPoint[] {
        new ResultPoint(start,  row),
        new ResultPoint(end, row)
    };
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CandidateGroup)) {
      return false;
    }
    CandidateGroup group = (CandidateGroup) o;
    return index == group.index;
  }

  @Override
  public int hashCode() {
    return index;
  }
}
