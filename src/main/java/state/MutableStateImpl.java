/*
 * Holds one value plus an unset flag that decides whether hasValue reports true.
 */
package state;

import kotlin.coroutines.Continuation;

public final class MutableStateImpl<T> implements MutableState<T> {
    public T value;

    /**
     * Starts true, so hasValue is false until setValue, or an update with publishing, runs.
     */
    public boolean unset = true;

    @Override
    public void clear() {
        // Leaves the flag untouched. After setValue("a") then clear(), hasValue is still true
        // while the value is null.
        value = null;
    }

    // Returns the held value right away, without suspending.
    @Override
    public Object awaitValue(Continuation<? super T> continuation) {
        return value;
    }

    @Override
    public boolean hasValue() {
        return !unset;
    }

    @Override
    public void reset() {
        // Keeps the value. After setValue("a") then reset(), hasValue is false, yet awaitValue
        // still returns "a".
        unset = true;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
        unset = false;
    }

    @Override
    public void update(T newState, boolean shouldPublish) {
        value = newState;
        // Without publishing, only the value changes. A fresh instance given update("b", false)
        // still has hasValue false.
        if (shouldPublish) {
            unset = false;
        }
    }
}
