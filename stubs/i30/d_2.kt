// Stand-in for kotlinx.coroutines.flow.MutableSharedFlow under its shortened name.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

interface d_2<T> : kotlinx.coroutines.flow.MutableSharedFlow<T>, i_2<T>
