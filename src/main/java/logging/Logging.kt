package logging

import io.reactivex.functions.Consumer
import timber.log.Timber

/*
 * The app's logging under the names the screens use; everything goes to Timber (whatever trees the
 * app planted).
 */

/** An Rx error consumer that only logs: for subscriptions whose failures need no other handling. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = Timber.e(t)
}

/** Logs [throwable] as an error. */
fun logError(throwable: Throwable) = Timber.e(throwable)
