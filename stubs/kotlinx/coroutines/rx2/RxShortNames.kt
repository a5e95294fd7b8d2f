// Stand-in for kotlinx-coroutines-rx2's Flow.asObservable() under its shortened name `b` (an extension function),
// handing on to it.
@file:JvmName("RxShortNamesKt")

package kotlinx.coroutines.rx2

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/** asObservable() */
fun <T : Any> Flow<T>.b(): Observable<T> = asObservable()
