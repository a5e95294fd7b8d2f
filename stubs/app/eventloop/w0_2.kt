// Stand-in for kotlinx.coroutines.Job under its shortened name: a_2.a = Job.cancel with Kotlin's
// default-argument mask, handing on to it.
package app.eventloop

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

interface w0_2 : Job {
    object a_2 {
        @JvmStatic
        fun a(job: Job, cause: CancellationException?, mask: Int, marker: Any?) {
            job.cancel(if (mask and 1 != 0) null else cause)
        }
    }
}
