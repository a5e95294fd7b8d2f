/*
 * A gesture listener that sends single taps on a swipe-button layout either to the button's click
 * callback or to the layout's own click, depending on where the tap lands.
 */
package ui.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralrotec.ui.custom.SwipeButtonConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeButtonTapListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeButtonConstraintLayout layout;

    public SwipeButtonTapListener(SwipeButtonConstraintLayout swipeButtonConstraintLayout) {
        this.layout = swipeButtonConstraintLayout;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        SwipeButtonConstraintLayout layout = this.layout;
        // Taps over the button area go to the button callback, the rest clicks the layout
        if (e.getX() <= layout.getSwipeButton().getWidth()) {
            Function1<View, Unit> onButtonClick = layout.getSwipeButtonClickListener();
            // With no button callback set, a tap over the button does nothing. It does not fall
            // through to the layout's click.
            if (onButtonClick != null) {
                onButtonClick.invoke(layout.getSwipeButton());
            }
        } else {
            layout.performClick();
        }
        // Always returns true, so every single tap is treated as consumed, whichever path handled
        // it.
        return true;
    }
}
