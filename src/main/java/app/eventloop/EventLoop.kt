/*
 * Abstract coroutine dispatcher that counts its users and keeps a lazily created ring buffer of
 * queued tasks. enqueue writes at tail index b, and shouldConsumeReadyTasks removes and runs one
 * task from head index a. getNextTime returns 0 when a task was run and Long.MAX_VALUE otherwise.
 * decrementUseCount calls shutdown once the count reaches zero or below, but only if shuttingDown
 * has been set.
 */
package app.eventloop

import app.eventloop.g0_2
import kotlinx.coroutines.CoroutineDispatcher
import pc.qb1

internal abstract class EventLoop : CoroutineDispatcher() {

    var useCount: Long = 0L

    var delayedQueue: qb1? = null // created on the first enqueue

    /**
     * Returns false when no queue exists or a equals b, which means empty. Otherwise it clears the
     * head slot so the task is not retained, advances a and runs the task.
     */
    fun shouldConsumeReadyTasks(): Boolean {
        delayedQueue.let {
            if (it == null)
                return false

            (if (it.a == it.b)
                null
            else {
                @Suppress("UNCHECKED_CAST")
                val storage = it.c as Array<Any?>

                val head3 = it.a
                // The mask assumes a power-of-two storage length, e.g. size 8 gives mask 7, so
                // head 7 wraps to 0.
                val mask = storage.size - 1
                val element = storage[head3]
                storage[head3] = null
                it.a = (head3 + 1) and mask
                element as g0_2<*>
            }).let {
                it ?: return false

                it.run()
            }

            return true
        }
    }

    fun incrementUseCount(blockCount: Boolean = false) {
        useCount += blockCount.delta()
        if (!blockCount)
            shuttingDown = true
    }

    open fun getNextTime(): Long {
        if (shouldConsumeReadyTasks())
            return 0L

        return Long.MAX_VALUE
    }

    fun enqueue(task: g0_2<*>) {
        var queue = delayedQueue
        if (queue == null) {
            queue = qb1(1, null)
            delayedQueue = queue
        }

        @Suppress("UNCHECKED_CAST")
        val storage = queue.c as Array<Any?>
        val tail = queue.b
        storage[tail] = task
        queue.b = (tail + 1) and (storage.size - 1)
        // the ring buffer is full once the tail catches up with the head
        if (queue.b == queue.a)
            queue.a()
    }

    fun decrementUseCount(blockCount: Boolean = false) {
        val value = blockCount.delta()
        useCount -= value
        if (useCount > 0L)
            return

        if (shuttingDown)
            shutdown()
    }

    /**
     * 0x100000000L is 2^32, so blocking uses count in the upper 32 bits and other uses in the
     * lower.
     */
    fun Boolean.delta() = if (this) 0x100000000L else 0x1L

    /**
     * True once at least one blocking use is counted, e.g. one blocking plus three others gives
     * 0x100000003.
     */
    val isCompleted: Boolean
        get() = useCount >= 0x100000000L

    var shuttingDown: Boolean = false

    open fun shutdown() {

    }
}
