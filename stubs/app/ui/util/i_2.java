// Stand-in for kotlinx.coroutines' CoroutineScopeKt under its shortened name: i = CoroutineScope(context),
// x = coroutineScope(block), handing on to it.
package app.ui.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class i_2 {
    private i_2() {
    }

    /** CoroutineScope(context) */
    public static CoroutineScope i(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** coroutineScope(block) */
    public static <R> Object x(Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block,
            Continuation<? super R> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
