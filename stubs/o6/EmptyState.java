// Stand-in for a shrunk library value under its rewritten name: a state that holds nothing.
package o6;

public final class EmptyState {
}
