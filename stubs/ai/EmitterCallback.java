// Stand-in for a shrunk library callback (Play services internals) under its rewritten name: passes each value to the emitter.
package ai;

import io.reactivex.Emitter;

public final class EmitterCallback implements sd.DebitRepository {
    private final Emitter<Object> emitter;

    @SuppressWarnings("unchecked")
    public EmitterCallback(Emitter<?> emitter) {
        this.emitter = (Emitter<Object>) emitter;
    }

    @Override
    public void onValue(Object value) {
        emitter.onNext(value);
    }
}
