/*
 * Single-method interface exposing a no-argument reset hook.
 */
package ui.motion;

public interface Resettable {
    void reset();
}
