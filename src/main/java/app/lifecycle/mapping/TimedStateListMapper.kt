package app.lifecycle.mapping

import e00.b_2
import lz.h_2

class TimedStateListMapper<T, R> : h_2<Array<Any?>, Any> {
    override fun apply(t: Array<Any?>): Any {
        val states = ArrayList<b_2<*>>(t.size)
        // A null or non-b_2 element makes the cast throw, aborting the mapping.
        t.forEach { state ->
            states.add(state as b_2<*>)
        }
        return states
    }

    companion object {
        val instance = TimedStateListMapper<Any, Any>()
    }
}
