/*
 * Key made of two points and a candidate group. Any part may be null; a null part equals only
 * null, and a null part hashes as 0.
 */
package value;

import barcode.finder.CandidateGroup;
import barcode.finder.Point2;

/**
 * Two points and a candidate group, compared by content.
 */
public final class TripleKey {

  public final Point2 first;
  public final Point2 second;
  public final CandidateGroup third;

  public TripleKey(Point2 first, Point2 second, CandidateGroup third, boolean generateHash) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static boolean equalsNullSafe(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static int hashCodeNullSafe(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof TripleKey)) {
      return false;
    }
    TripleKey t = (TripleKey) other;
    return equalsNullSafe(first, t.first) && equalsNullSafe(second, t.second) && equalsNullSafe(third, t.third);
  }

  @Override
  public int hashCode() {
    // XOR makes the hash symmetric in first and second. If both points are equal their hashes
    // cancel, leaving only the group's hash, or 0 when it is null.
    return hashCodeNullSafe(first) ^
        hashCodeNullSafe(second) ^
        hashCodeNullSafe(third);
  }

  @Override
  public String toString() {
    // The group is printed by its index field only, or as null.
    return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.index) + " ]";
  }
}
