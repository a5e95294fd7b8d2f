// Stand-in for a shrunk library listener under its rewritten name: told of each new state.
package x6;

public interface UpdateListener {
    void onUpdate(o6.EmptyState state);
}
