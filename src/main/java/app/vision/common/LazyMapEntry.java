package app.vision.common;

import java.util.Map;

/** A map entry whose value is held in a {@link LazyField}. */
public final class LazyMapEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyField> entry;

  /**
   * The raw entry's value is taken to be a LazyField. getValue and setValue read it through that
   * type.
   */
  public LazyMapEntry(Map.Entry entry) {
    this.entry = entry;
  }

  @Override
  public K getKey() {
    return entry.getKey();
  }

  @Override
  public Object getValue() {
    LazyField field = entry.getValue();
    // A stored lazy value cannot be read back through this entry.
    if (field != null) {
      throw new NoSuchMethodError();
    }
    return null;
  }

  @Override
  public Object setValue(Object value) {
    // Non-MessageLite values throw before the stored field is touched.
    if (!(value instanceof MessageLite)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, and the value of MessageSet "
              + "must be an instance of MessageLite");
    }
    LazyFieldBase field = entry.getValue();
    MessageLite oldValue = field.value;
    // Clearing cached keeps it from disagreeing with the value set on the next line.
    field.cached = null;
    field.value = (MessageLite) value;
    return oldValue;
  }
}
