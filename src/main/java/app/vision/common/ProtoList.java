package app.vision.common;

import java.util.List;
import java.util.RandomAccess;

/**
 * A type similar to {@link List}, used by protocol messages. In particular:
 *
 * <ul>
 *   <li>extends {@link RandomAccess}.
 *   <li>allows a list to be frozen.
 *   <li>allows a new mutable copy of a list to be constructed.
 * </ul>
 */
public interface ProtoList<E> extends List<E>, RandomAccess {

  /** Makes this list immutable. */
  void makeImmutable();

  /** Returns true if the list is mutable. */
  boolean isModifiable();

  /** Returns a mutable copy of this list. */
  ProtoList<E> mutableCopyWithCapacity(int additionalCapacity);
}
