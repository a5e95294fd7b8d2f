/*
 * Receives hide and show signals plus the direction of each scroll event.
 */
package ui.motion;

import com.ralrotec.ui.activity.ScrollDirection;

public interface ScrollListener {
    void onHide();

    void onShow();

    void onScrolled(ScrollDirection scrollDirection);
}
