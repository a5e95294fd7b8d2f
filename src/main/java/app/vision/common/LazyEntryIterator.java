/*
 * Wraps another map-entry iterator and passes entries through unchanged, except those whose value
 * is a LazyField, which come back in a new LazyMapEntry on each next call; hasNext and remove go
 * straight to the delegate.
 */
package app.vision.common;

import java.util.Iterator;
import java.util.Map;

/** An entry iterator that wraps entries holding a {@link LazyField} in a {@link LazyMapEntry}. */
public final class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {
  public Iterator<Map.Entry<K, Object>> delegate;

  public LazyEntryIterator(Iterator<Map.Entry<K, Object>> delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Map.Entry<K, Object> next() {
    Map.Entry<K, Object> entry = delegate.next();
    if (entry.getValue() instanceof LazyField) {
      return new LazyMapEntry<K>(entry);
    }
    return entry;
  }

  @Override
  public void remove() {
    delegate.remove();
  }
}
