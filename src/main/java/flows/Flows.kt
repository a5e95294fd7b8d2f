package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The values of this flow as updates: a value equal to the one before is not passed on again. */
fun <T> Flow<T>.asUpdates(): Flow<T> = distinctUntilChanged()
