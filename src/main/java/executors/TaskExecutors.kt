package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executors paged lists run on: results are delivered on the main thread, pages fetched in the background. */
object TaskExecutors {
    @JvmField
    val mainThread: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    @JvmField
    val background: Executor = Executors.newCachedThreadPool()
}
