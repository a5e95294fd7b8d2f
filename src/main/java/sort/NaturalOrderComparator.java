package sort;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.Function$VivifiedWrapper;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToDoubleFunction$VivifiedWrapper;
import j$.util.function.ToIntFunction;
import j$.util.function.ToIntFunction$VivifiedWrapper;
import j$.util.function.ToLongFunction;
import j$.util.function.ToLongFunction$VivifiedWrapper;

import java.util.Comparator;

import t00.f_2;

/**
 * A shared singleton that orders elements by their own compareTo. It implements both Comparator
 * interfaces so it can be passed where either one is expected.
 */
public final class NaturalOrderComparator implements Comparator, j$.util.Comparator {

  public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
  }

  @Override
  public int compare(Object a
          , Object b) {
    Comparable first = (Comparable) a;
    Comparable second = (Comparable) b;
    f_2.e(first, "a");
    f_2.e(second, "b");
    return first.compareTo(second);
  }

  @Override
  public Comparator thenComparing(Function function) {
    return Comparator$_CC.$default$thenComparing(this, function);
  }

  @Override
  public Comparator thenComparing(Function function, Comparator comparator) {
    return Comparator$_CC.$default$thenComparing(this, function, comparator);
  }

  @Override
  public Comparator thenComparing(Comparator comparator) {
    return Comparator$_CC.$default$thenComparing(this, comparator);
  }

  @Override
  public Comparator thenComparing(java.util.function.Function function) {
    return Comparator$_CC.$default$thenComparing(this, Function$VivifiedWrapper.convert(function));
  }

  @Override
  public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
    return Comparator$_CC.$default$thenComparing(this, Function$VivifiedWrapper.convert(function), comparator);
  }

  @Override
  public Comparator thenComparingDouble(ToDoubleFunction function) {
    return Comparator$_CC.$default$thenComparingDouble(this, function);
  }

  @Override
  public Comparator thenComparingDouble(java.util.function.ToDoubleFunction function) {
    return Comparator$_CC.$default$thenComparingDouble(this, ToDoubleFunction$VivifiedWrapper.convert(function));
  }

  @Override
  public Comparator thenComparingInt(ToIntFunction function) {
    return Comparator$_CC.$default$thenComparingInt(this, function);
  }

  @Override
  public Comparator thenComparingInt(java.util.function.ToIntFunction function) {
    return Comparator$_CC.$default$thenComparingInt(this, ToIntFunction$VivifiedWrapper.convert(function));
  }

  @Override
  public Comparator thenComparingLong(ToLongFunction function) {
    return Comparator$_CC.$default$thenComparingLong(this, function);
  }

  @Override
  public Comparator thenComparingLong(java.util.function.ToLongFunction function) {
    return Comparator$_CC.$default$thenComparingLong(this, ToLongFunction$VivifiedWrapper.convert(function));
  }

}
