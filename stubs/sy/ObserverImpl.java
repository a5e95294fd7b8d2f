// Stand-in for a shrunk library observer (Play services internals) under its rewritten name: passes each change to the emitter.
package sy;

public final class ObserverImpl implements sd.Observer {
    private final hz.Emitter<Object> emitter;

    @SuppressWarnings("unchecked")
    public ObserverImpl(hz.Emitter<?> emitter) {
        this.emitter = (hz.Emitter<Object>) emitter;
    }

    @Override
    public void onChanged(Object value) {
        emitter.onNext(value);
    }
}
