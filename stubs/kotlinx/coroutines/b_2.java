// Stand-in for kotlinx.coroutines.CoroutineDispatcher under its shortened name; wrap() shows a real dispatcher under it.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public abstract class b_2 extends CoroutineDispatcher {

    /** A real dispatcher seen under this name: every dispatch is handed on to it. */
    public static b_2 wrap(final CoroutineDispatcher dispatcher) {
        if (dispatcher instanceof b_2) {
            return (b_2) dispatcher;
        }
        return new b_2() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                dispatcher.dispatch(context, block);
            }

            @Override
            public boolean isDispatchNeeded(CoroutineContext context) {
                return dispatcher.isDispatchNeeded(context);
            }

            @Override
            public String toString() {
                return dispatcher.toString();
            }
        };
    }
}
