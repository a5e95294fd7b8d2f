/*
 * Listens to a NestedScrollView and passes the vertical scroll direction to a
 * ScrollDirectionTracker. On each change it asks the tracker to map the scroll delta to a
 * direction; a null answer means nothing happens. Reaching the bottom of the content sets the
 * tracker's directionChanged flag and launches its reset, and while that flag is set no direction
 * is dispatched.
 */
package com.ralrotec.ui.activity.main;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ralrotec.ui.activity.ScrollDirection;


import app.mainactivity.ScrollDirectionTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollDirectionListener implements View.OnScrollChangeListener {
    public final NestedScrollView scrollView;
    public final ScrollDirectionTracker owner;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NestedScrollView nestedScrollView = this.scrollView;
        ScrollDirectionTracker tracker = this.owner;
        Intrinsics.checkNotNullParameter(nestedScrollView, "$scrollView");
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        // Positive when content moves back toward the top: going from scrollY 140 to 100 gives 40,
        // and going from 100 to 140 gives -40.
        int scrollDelta = oldScrollY - scrollY;
        // Only the last child is measured; with no children the bottom counts as 0.
        View childAt = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
        int reachedBottom = 0;
        int bottom = childAt == null ? 0 : childAt.getBottom();
        int height = nestedScrollView.getHeight();
        // true when the visible area ends exactly at the bottom of the last child
        boolean atBottom = bottom - (nestedScrollView.getScrollY() + height) == 0;
        ScrollDirection directionFor = tracker.directionFor(scrollDelta);
        if (directionFor != null) {
            if (atBottom) {
                reachedBottom = 1;
            }
            if (reachedBottom != 0) {
                tracker.directionChanged = true;
                ResetDirectionChangedKt.launchResetDirectionChanged(tracker);
            }
            // Also skips dispatch when the flag was left set by an earlier bottom hit and has not
            // been reset yet.
            if (!tracker.directionChanged) {
                tracker.dispatchDirection(directionFor);
            }
        }
    }

    public ScrollDirectionListener(NestedScrollView scrollView, ScrollDirectionTracker scrollDirectionTracker) {
        this.scrollView = scrollView;
        this.owner = scrollDirectionTracker;
    }
}
