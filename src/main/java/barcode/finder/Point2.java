/*
 * Integer point whose equality compares both coordinates. Its hash is x XOR y, so (1,2) and (2,1)
 * both hash to 3.
 */
package barcode.finder;

/**
 * Encapsulates a point.
 *
 */
public class Point2 {
  public final int x;
  public final int y;

  public Point2(int x, int y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof Point2)) {
      return false;
    } else {
      Point2 point = (Point2)other;
      return this.x == point.x && this.y == point.y;
    }
  }

  @Override
  public final int hashCode() {
    return this.x ^ this.y;
  }

  @Override
  public final String toString() {
    int value = this.x;
    // Prints x followed by y in parentheses, so (3,4) prints as 3(4).
    return value + "(" + this.y + ')';
  }
}
