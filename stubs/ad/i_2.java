// Stand-in for kotlinx.coroutines' CoroutineScopeKt under its shortened name: i = CoroutineScope(context),
// o = cancel with Kotlin's default-argument mask, handing on to it.
package ad;

import java.util.concurrent.CancellationException;

import app.eventloop.a0_2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class i_2 {
    private i_2() {
    }

    /** CoroutineScope(context) */
    public static a0_2 i(CoroutineContext context) {
        return a0_2.wrap(CoroutineScopeKt.CoroutineScope(context));
    }

    /** cancel(cause = null) */
    public static void o(CoroutineScope scope, CancellationException cause, int mask) {
        CoroutineScopeKt.cancel(scope, (mask & 1) != 0 ? null : cause);
    }
}
