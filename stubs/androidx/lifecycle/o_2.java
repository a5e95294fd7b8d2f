// Stand-in for androidx.lifecycle.LifecycleRegistry under its shortened name: e = setCurrentState, c = handleLifecycleEvent,
// b(method) = the registry's main-thread check (the real one is private; the real registry checks on every call).
package androidx.lifecycle;

public class o_2 extends LifecycleRegistry {
    public o_2(LifecycleOwner provider) {
        super(provider);
    }

    public void b(String methodName) {
    }

    public void e(Lifecycle.State state) {
        setCurrentState(state);
    }

    public void c(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
