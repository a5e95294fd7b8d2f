/*
 * Raw Comparator singleton that sorts Comparable elements in ascending order. reversed returns
 * ReverseOrderComparator's singleton, and that class returns this one, so the two form a mirror
 * pair without new objects. The thenComparing overrides only forward to the interface defaults.
 */
package sort;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A shared singleton that orders elements by their own compareTo.
 */
public final class NaturalOrderComparator implements Comparator {

  public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    // The double cast through the raw Comparator type lets the other singleton be returned under
    // this generic signature.
    return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
  }

  @Override
  public int compare(Object a
          , Object b) {
    // A non-Comparable argument throws ClassCastException here; a null passes the cast and is
    // rejected by the checks below.
    Comparable first = (Comparable) a;
    Comparable second = (Comparable) b;
    Intrinsics.checkNotNullParameter(first, "a");
    Intrinsics.checkNotNullParameter(second, "b");
    // Ascending: compare(2, 5) gives a negative result, so 2 sorts before 5.
    return first.compareTo(second);
  }

  @Override
  public Comparator thenComparing(Function function) {
    // Behaves exactly like the interface default; the key is applied only when this comparator
    // finds two elements equal.
    return Comparator.super.thenComparing(function);
  }

  @Override
  public Comparator thenComparing(Function function, Comparator comparator) {
    return Comparator.super.thenComparing(function, comparator);
  }

  @Override
  public Comparator thenComparing(Comparator comparator) {
    return Comparator.super.thenComparing(comparator);
  }

  @Override
  public Comparator thenComparingDouble(ToDoubleFunction function) {
    return Comparator.super.thenComparingDouble(function);
  }

  @Override
  public Comparator thenComparingInt(ToIntFunction function) {
    return Comparator.super.thenComparingInt(function);
  }

  @Override
  public Comparator thenComparingLong(ToLongFunction function) {
    return Comparator.super.thenComparingLong(function);
  }

}
