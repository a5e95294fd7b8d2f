// Stand-in for kotlinx.coroutines.flow.MutableStateFlow under its shortened name; wrap() shows a real
// MutableStateFlow under this name, handing every call on to it.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

import kotlinx.coroutines.flow.MutableStateFlow

interface e_2<T> : MutableStateFlow<T>, n_2<T>, d_2<T> {
    companion object {
        fun <T> wrap(flow: MutableStateFlow<T>): e_2<T> {
            @Suppress("UNCHECKED_CAST")
            return flow as? e_2<T> ?: WrappedStateFlow(flow)
        }
    }
}

private class WrappedStateFlow<T>(private val flow: MutableStateFlow<T>) : e_2<T>, MutableStateFlow<T> by flow {
    override fun toString(): String = flow.toString()
}
