package app.vision.common;

import java.util.ListIterator;

/** A {@link ListIterator} that does not support add, remove or set. */
public abstract class ImmutableListIterator<E> implements ListIterator<E> {
  /**
   * The mutators are final so subclasses cannot re-enable them, and each one always throws
   * UnsupportedOperationException.
   */
  @Override
  @Deprecated
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
