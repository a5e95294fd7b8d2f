// Stand-in for kotlinx.coroutines.flow's ReadonlySharedFlow (what asSharedFlow() gives): a read-only view of a
// shared flow, handing every call on to it.
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package i30

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

class f_2<T>(private val flow: SharedFlow<T>, @Suppress("unused") private val job: Job?) : i_2<T>, SharedFlow<T> by flow
