/*
 * Exposes a flags object and an index holder to callers.
 */
package app.model;

public interface FlagSource {
    Flags getFlags();

    IndexHolder getIndex();
}
