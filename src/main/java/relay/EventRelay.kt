package relay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/** A relay that keeps the last value and gives it to each new subscriber (data loaded once, e.g. permissions). */
class EventRelay<T : Any> : Relay<T>() {
    private val relay = BehaviorRelay.create<T>()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
