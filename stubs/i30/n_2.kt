// Stand-in for kotlinx.coroutines.flow.StateFlow under its shortened name.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

interface n_2<T> : kotlinx.coroutines.flow.StateFlow<T>, i_2<T>
