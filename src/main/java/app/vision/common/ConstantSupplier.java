/*
 * Provides three separate ConstantSupplier objects as Sentinel values, which differ only by
 * reference identity.
 */
package app.vision.common;

/** Three distinct {@link Sentinel} instances. */
public final class ConstantSupplier implements Sentinel {
  public static final Sentinel FIRST = new ConstantSupplier();
  public static final Sentinel SECOND = new ConstantSupplier();
  public static final Sentinel THIRD = new ConstantSupplier();
}
