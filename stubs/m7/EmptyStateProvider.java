// Stand-in for a shrunk library interface under its rewritten name: supplies an empty state.
package m7;

public interface EmptyStateProvider {
    o6.EmptyState emptyState();
}
