// Stand-in for a shrunk library interface (Play services internals) under its rewritten name: builds an observer for an emitter.
package sy;

public interface ObserverFactory {
    sd.Observer createObserver(Object source);
}
