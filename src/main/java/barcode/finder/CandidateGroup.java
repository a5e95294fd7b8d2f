package barcode.finder;

import kj.k;

public final class CandidateGroup {
  public final int index;
  public final int[] counts;
  public final k[] points;

  public CandidateGroup(int index, int[] counts, int start, int end, int row) {
    this.index = index;
    // The caller's array is stored as is, so later changes to it show here.
    this.counts = counts;
    this.points = new k[] {
        new k(start,  row),
        new k(end, row)
    };
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CandidateGroup)) {
      return false;
    }
    CandidateGroup group = (CandidateGroup) o;
    // Equal by index alone; counts and points are ignored.
    return index == group.index;
  }

  @Override
  public int hashCode() {
    return index;
  }
}
