package state;

import hz.s_2;

import m00.c_2;

public abstract class SourceBackedState<T> implements ReadableState<T> {
    public final s00.a_2<s_2<T>> acquire;

    public SourceBackedState(s00.a_2<? extends s_2<T>> acquire) {
        this.acquire = (s00.a_2<s_2<T>>) (s00.a_2) acquire;
    }

    @Override
    public Object awaitValue(c_2<? super T> continuation) {
        // Calls acquire on each await rather than caching the source it returns.
        return kotlinx.coroutines.rx2.a_2.b(acquire.invoke(), continuation);
    }
}
