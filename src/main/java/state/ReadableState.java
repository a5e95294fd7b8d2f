package state;

import m00.c_2;

/**
 * A value holder whose presence can be checked and whose value can be awaited.
 */
public interface ReadableState<T> {
    boolean hasValue();

    /**
     * Implementations may return the value at once instead of suspending.
     */
    Object awaitValue(c_2<? super T> continuation);
}
