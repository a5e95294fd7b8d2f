package app.lifecycle.mapping

import io.reactivex.schedulers.Timed
import io.reactivex.functions.Function

class TimedStateListMapper<T, R> : Function<Array<Any?>, Any> {
    override fun apply(t: Array<Any?>): Any {
        val states = ArrayList<Timed<*>>(t.size)
        // A null or non-Timed element makes the cast throw, aborting the mapping.
        t.forEach { state ->
            states.add(state as Timed<*>)
        }
        return states
    }

    companion object {
        val instance = TimedStateListMapper<Any, Any>()
    }
}
