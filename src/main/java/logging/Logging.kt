package logging

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The app's logging under the names the screens and the analytics module use; everything goes to
 * Timber (whatever trees the app planted).
 */
class Logger2 private constructor(private val tagName: String?) {

    private fun tree(): Timber.Tree = if (tagName != null) Timber.tag(tagName) else Timber.asTree()

    /** Debug message, String.format style. */
    fun log(message: String, vararg args: Any?) = tree().d(message, *args)

    /** Error with its throwable. */
    fun logError(throwable: Throwable?, message: String, vararg args: Any?) = tree().e(throwable, message, *args)

    companion object {
        /** The untagged logger. */
        @JvmField
        val instance = Logger2(null)

        /** A logger whose lines carry [tag]. */
        @JvmStatic
        fun tag(tag: String) = Logger2(tag)

        /** Logs [throwable] as an error. */
        @JvmStatic
        fun e(throwable: Throwable) = Timber.e(throwable)
    }
}

/** Error logging for data sources: the throwable and what was being done. */
object Logger {
    @JvmStatic
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
}

/** An Rx error consumer that only logs: for subscriptions whose failures need no other handling. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = Timber.e(t)
}

/** Logs [throwable] as an error. */
fun logError(throwable: Throwable) = Timber.e(throwable)
