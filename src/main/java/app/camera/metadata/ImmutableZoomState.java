/*
 * Holds four zoom values as an immutable value object, with value-based equality and hashing
 * against any e_2.
 */
package app.camera.metadata;

import app.camera.metadata.e_2;

/** Immutable implementation of {@link e_2}. */
public final class ImmutableZoomState extends e_2 {
  public final float zoomRatio;
  public final float maxZoomRatio;
  public final float minZoomRatio;
  public final float linearZoom;

  /**
   * Constructor.
   *
   * @param zoomRatio The current zoom ratio.
   * @param maxZoomRatio The max zoom ratio.
   * @param minZoomRatio The min zoom ratio.
   * @param linearZoom The linear zoom.
   */
  public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio,
      float linearZoom) {
    // Argument order is current, max, min, linear; swapping max and min still compiles.
    this.zoomRatio = zoomRatio;
    this.maxZoomRatio = maxZoomRatio;
    this.minZoomRatio = minZoomRatio;
    this.linearZoom = linearZoom;
  }

  /**
   * The one-letter accessors map e to zoomRatio, c to max, d to min and b to linear, and equals
   * relies on that mapping.
   */
  @Override
  public float e() {
    return zoomRatio;
  }

  @Override
  public float c() {
    return maxZoomRatio;
  }

  @Override
  public float d() {
    return minZoomRatio;
  }

  @Override
  public float b() {
    return linearZoom;
  }

  @Override
  public String toString() {
    return
        "ImmutableZoomState{"
            + "zoomRatio=" + zoomRatio + ", "
            + "maxZoomRatio=" + maxZoomRatio + ", "
            + "minZoomRatio=" + minZoomRatio + ", "
            + "linearZoom=" + linearZoom
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any e_2 holding the same four values is equal, not only instances of this class.
    if (o instanceof e_2) {
      e_2 that = (e_2) o;
      // Bitwise float comparison makes NaN equal NaN and keeps 0.0 distinct from -0.0, which
      // matches hashCode.
      return (Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(
          that.e()))
          && (Float.floatToIntBits(this.maxZoomRatio) == Float
          .floatToIntBits(that.c()))
          && (Float.floatToIntBits(this.minZoomRatio) == Float
          .floatToIntBits(that.d()))
          && (Float.floatToIntBits(this.linearZoom) == Float
          .floatToIntBits(that.b()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies, then xors each field in the same order equals compares them, so equal objects
    // hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(zoomRatio);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxZoomRatio);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(minZoomRatio);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(linearZoom);
    return h$;
  }
}
