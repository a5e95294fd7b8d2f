/*
 * Weak reference to a non-null Throwable whose equality and hash code use the referent's identity
 * hash, which is captured at construction so the hash stays stable after the referent is
 * collected.
 */
package app.vision.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

/** Weak reference to a throwable, compared by identity of the referent. */
public final class WeakThrowableReference extends WeakReference<Throwable> {

  public final int identityHash;

  public WeakThrowableReference(Throwable referent, ReferenceQueue<Throwable> queue) {
    super(Objects.requireNonNull(referent, "The referent cannot be null"), queue);
    this.identityHash = System.identityHashCode(referent);
  }

  @Override
  public boolean equals(Object object) {
    if (object == null || object.getClass() != WeakThrowableReference.class) {
      return false;
    }
    if (this == object) {
      return true;
    }
    WeakThrowableReference that = (WeakThrowableReference) object;
    // Once both referents are collected, get() returns null for both, so two cleared references
    // are equal only if their stored hashes match.
    return this.identityHash == that.identityHash && this.get() == that.get();
  }

  @Override
  public int hashCode() {
    return identityHash;
  }
}
