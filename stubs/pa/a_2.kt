// Stand-in for kotlinx.coroutines' SharedFlowKt and Kotlin's SetsKt under one shortened name: e = MutableSharedFlow
// (with Kotlin's default-argument mask), j0 = setOf(vararg); each hands on to the real function.
package pa

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object a_2 {
    /** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow); mask bits 1, 2, 4 take the defaults. */
    @JvmStatic
    fun <T> e(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): i30.d_2<T> =
        i30.d_2.wrap(
            MutableSharedFlow(
                if (mask and 1 != 0) 0 else replay,
                if (mask and 2 != 0) 0 else extraBufferCapacity,
                if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
            )
        )

    /** setOf(vararg elements) */
    @JvmStatic
    fun <T> j0(elements: Array<out T>): Set<T> = setOf(*elements)
}
