/*
 * Holds one integer position that callers can read and overwrite.
 */
package app.dashboard.stats;

public interface PositionTracker {
    int getPosition();

    void setPosition(int i);
}
