/*
 * Reports scroll directions to a ScrollDirectionTracker from view scroll changes.
 */
package app.mainactivity;

import android.view.View;

import com.ralrotec.ui.activity.ScrollDirection;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final ScrollDirectionTracker owner;

    public ScrollChangeListener(ScrollDirectionTracker scrollDirectionTracker) {
        owner = scrollDirectionTracker;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        ScrollDirectionTracker owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Classifies the last argument, oldScrollY in the platform signature, by the threshold in
        // directionFor; a null result dispatches nothing.
        ScrollDirection direction = owner.directionFor(i4);
        if (direction != null) {
            owner.dispatchDirection(direction);
        }
    }
}
