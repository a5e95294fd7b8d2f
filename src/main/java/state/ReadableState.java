package state;

import kotlin.coroutines.Continuation;

/**
 * A value holder whose presence can be checked and whose value can be awaited.
 */
public interface ReadableState<T> {
    // A source that fetches on every await always has a value; stores override this.
    default boolean hasValue() { return true; }

    /**
     * Implementations may return the value at once instead of suspending.
     */
    Object awaitValue(Continuation<? super T> continuation);
}
