/*
 * Combines an old state with a previously cached value into a new one.
 */
package state;

public interface ValueMerger<C, S> {
    C merge(S oldState, C oldCached);
}
