// Stand-in for kotlinx.coroutines.flow.SharedFlow under its shortened name.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

interface i_2<T> : kotlinx.coroutines.flow.SharedFlow<T>
