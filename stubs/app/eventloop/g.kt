// Stand-in for kotlinx.coroutines' BuildersKt under its shortened name: c = launch (Java form with Kotlin's
// default-argument mask, and the Kotlin form with a trailing block), handing on to it.
package app.eventloop

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object g {
    /** launch$default: mask bit 1 = default context, bit 2 = default start. */
    @JvmStatic
    fun c(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
        marker: Any?
    ): Job {
        val usedContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val usedStart = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        return scope.launch(usedContext, usedStart, block as suspend CoroutineScope.() -> Unit)
    }

    /** launch */
    @JvmStatic
    fun c(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, CoroutineStart.DEFAULT, block)
}
