// Stand-in for a shrunk library observer (Play services internals) under its rewritten name: passes each change to the emitter.
package sy;

import io.reactivex.Emitter;

public final class ObserverImpl implements sd.Observer {
    private final Emitter<Object> emitter;

    @SuppressWarnings("unchecked")
    public ObserverImpl(Emitter<?> emitter) {
        this.emitter = (Emitter<Object>) emitter;
    }

    @Override
    public void onChanged(Object value) {
        emitter.onNext(value);
    }
}
