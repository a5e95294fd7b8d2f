/*
 * Writable state: set, update with or without publishing, clear, or reset.
 */
package state;

public interface MutableState<T> extends ReadableState<T> {
    void clear();

    void reset();

    void setValue(T value);

    void update(T value, boolean needPropagate);
}
