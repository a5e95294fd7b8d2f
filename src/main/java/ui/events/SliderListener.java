/*
 * Callback for slider movement: the new position on each move, and a separate call when the slider
 * is dismissed.
 */
package ui.events;

public interface SliderListener {
    void onSliderMoved(int position);
    void onSliderDismissed();
}
