/*
 * Wraps a target as a Callable whose call() returns the result of its chained l() lookup.
 */
package com.tinder.scarlet.internal.servicemethod;

import java.util.concurrent.Callable;

public final class b_2<V> implements Callable {
  public final a_2.b_2 a;

  public b_2(a_2.b_2 target) {
    this.a = target;
  }

  @Override public Object call() {
    return a.b.a.b.l();
  }
}
