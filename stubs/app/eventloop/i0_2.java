// Stand-in for kotlinx.coroutines.Dispatchers under its shortened name: a = Default, b = Unconfined, c = IO.
package app.eventloop;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class i0_2 {
    private i0_2() {
    }

    /** Dispatchers.Default */
    public static final kotlinx.coroutines.b_2 a = kotlinx.coroutines.b_2.wrap(Dispatchers.getDefault());

    /** Dispatchers.Unconfined */
    public static final CoroutineDispatcher b = Dispatchers.getUnconfined();

    /** Dispatchers.IO */
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
