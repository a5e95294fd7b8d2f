// Stand-in for kotlinx.coroutines.CoroutineScope under its shortened name; wrap() shows a real scope under it.
package app.eventloop

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface a0_2 : CoroutineScope {
    companion object {
        @JvmStatic
        fun wrap(scope: CoroutineScope): a0_2 = scope as? a0_2 ?: Wrapped(scope)
    }

    private class Wrapped(private val scope: CoroutineScope) : a0_2 {
        override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext
    }
}
