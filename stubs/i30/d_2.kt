// Stand-in for kotlinx.coroutines.flow.MutableSharedFlow under its shortened name; wrap() shows a real
// MutableSharedFlow under this name, handing every call on to it.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

import kotlinx.coroutines.flow.MutableSharedFlow

interface d_2<T> : kotlinx.coroutines.flow.MutableSharedFlow<T>, i_2<T> {
    companion object {
        @JvmStatic
        fun <T> wrap(flow: MutableSharedFlow<T>): d_2<T> {
            @Suppress("UNCHECKED_CAST")
            return flow as? d_2<T> ?: WrappedSharedFlow(flow)
        }
    }
}

private class WrappedSharedFlow<T>(private val flow: MutableSharedFlow<T>) : d_2<T>, MutableSharedFlow<T> by flow {
    override fun toString(): String = flow.toString()
}
