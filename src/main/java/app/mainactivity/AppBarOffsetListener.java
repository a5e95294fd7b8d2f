/*
 * Turns app bar offset changes into scroll directions for a ScrollDirectionTracker, using the
 * tracker's lastOffset as state shared between events.
 */
package app.mainactivity;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.activity.ScrollDirection;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollDirectionTracker owner;

    public AppBarOffsetListener(ScrollDirectionTracker scrollDirectionTracker) {
        owner = scrollDirectionTracker;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int i) {
        ScrollDirectionTracker owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Number lastOffset = owner.lastOffset;
        Integer delta;
        // The first event has no earlier offset, so it only stores i and reports nothing.
        if (lastOffset == null) {
            delta = null;
        } else {
            // Example: last offset -10 and new offset -4 give delta 6, which directionFor maps to
            // UP; a delta from -2 to 2 yields null.
            delta = i - lastOffset.intValue();
        }
        if (delta == null) {
            owner.lastOffset = i;
        } else {
            int intValue = delta;
            owner.lastOffset = i;
            ScrollDirection direction = owner.directionFor(intValue);
            if (direction != null) {
                owner.dispatchDirection(direction);
            }
        }
    }
}
