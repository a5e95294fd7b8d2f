/*
 * Immutable pair of booleans recording an enabled state and a visible state.
 */
package app.model;

public class Flags {
    public final boolean enabled;
    public final boolean visible;

    public Flags(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
