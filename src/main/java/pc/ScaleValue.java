/*
 * Immutable scale factor that also keeps its value times 1000, rounded to an int; for example 1.25
 * gives 1250, and DEFAULT is 1.0.
 */
package pc;

public final class ScaleValue {
  public static final ScaleValue DEFAULT = new ScaleValue(1.0f);
  public final float scale;
  public final int milliScale;

  public ScaleValue(float scale) {
    this.scale = scale;
    this.milliScale = Math.round(scale * 1000);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && getClass() == o.getClass()) {
      ScaleValue other = (ScaleValue) o;
      // Compares with ==, so an instance with a NaN scale equals only itself, through the identity
      // check above.
      if (scale == other.scale) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(scale);
    result = 31 * result + Float.floatToRawIntBits(1.0f);
    return result;
  }
}
