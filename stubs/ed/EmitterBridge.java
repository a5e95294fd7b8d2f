// Stand-in for a shrunk library interface (Play services internals) under its rewritten name: builds a callback for an emitter.
package ed;

public interface EmitterBridge {
    sd.DebitRepository createCallback(Object source);
}
