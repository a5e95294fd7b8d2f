/*
 * Point2 linked to its source CandidateGroup, with a mutable count.
 */
package barcode.finder;

public final class CandidatePoint extends Point2 {
  public final CandidateGroup candidate;
  public int count;


  public CandidatePoint(int x, int y, CandidateGroup candidate) {
    super(x, y);
    this.candidate = candidate;
  }
}
