// Stand-in for a shrunk library callback (Play services internals) under its rewritten name: passes each value to the emitter.
package ai;

public final class EmitterCallback implements sd.DebitRepository {
    private final hz.Emitter<Object> emitter;

    @SuppressWarnings("unchecked")
    public EmitterCallback(hz.Emitter<?> emitter) {
        this.emitter = (hz.Emitter<Object>) emitter;
    }

    @Override
    public void onValue(Object value) {
        emitter.onNext(value);
    }
}
