package relays

import com.jakewharton.rxrelay2.Relay
import io.reactivex.observers.DisposableObserver
import result.Result2
import util.toApplicationException

/**
 * Hands a request's outcome to [relay] as a Result2: each value as Success, a failure as Failure.
 * Kind 0 is a request with no value (a deletion): its completion is reported as Success(Unit).
 */
class RelayResultConsumer<T : Any>(private val relay: Relay<Result2<T>>, private val kind: Int) : DisposableObserver<T>() {
    override fun onNext(value: T) = relay.accept(Result2.Success(value))

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: Throwable) = relay.accept(Result2.Failure(error.toApplicationException()) as Result2<T>)

    @Suppress("UNCHECKED_CAST")
    override fun onComplete() {
        if (kind == 0) relay.accept(Result2.Success(Unit) as Result2<T>)
    }
}
