// Stand-in for a shrunk library callback type (Play services internals) under its rewritten name: a value handed to an emitter.
package sd;

public interface DebitRepository {
    void onValue(Object value);
}
