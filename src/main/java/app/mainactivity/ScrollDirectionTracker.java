/*
 * Detects scroll direction and calls onDirectionChanged when the direction settles. Raw values go
 * through directionFor, which ignores movement of 2 or less, and then through dispatchDirection.
 * The RecyclerView constructor feeds it from both app bar offsets and scroll changes; the
 * NestedScrollView constructor uses a ScrollDirectionListener.
 */
package app.mainactivity;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.activity.ScrollDirection;
import com.ralrotec.ui.activity.main.ScrollDirectionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollDirectionTracker {
    public final Function1<ScrollDirection, Unit> onDirectionChanged;


    /**
     * Previous app bar offset, read and written by AppBarOffsetListener; null until the first
     * offset event.
     */
    public Integer lastOffset;


    /**
     * Direction most recently passed to onDirectionChanged.
     */
    public ScrollDirection lastDirection;


    /**
     * Direction seen on the most recent event.
     */
    public ScrollDirection currentDirection;


    public boolean directionChanged;

    public final ScrollDirection directionFor(int diff) {
        if (diff > 2) {
            return ScrollDirection.UP;
        }
        // Example: 3 gives UP, -3 gives DOWN, and anything from -2 to 2 gives null.
        return diff < -2 ? ScrollDirection.DOWN : null;
    }

    // A direction is reported only after it has been seen on two consecutive events.
    public final void dispatchDirection(ScrollDirection direction) {
        // Example: UP, UP reports UP on the second event; a third UP reports nothing; then DOWN,
        // DOWN reports DOWN on the second.
        if (currentDirection == direction && lastDirection != direction) {
            lastDirection = direction;
            onDirectionChanged.invoke(direction);
        }
        if (currentDirection != direction) {
            currentDirection = direction;
        }
    }

    public ScrollDirectionTracker(RecyclerView recyclerView, AppBarLayout appBarLayout, Function1<? super ScrollDirection, Unit> onDirectionChanged) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.onDirectionChanged = (Function1<ScrollDirection, Unit>) onDirectionChanged;
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        recyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }

    public ScrollDirectionTracker(NestedScrollView view, Function1<? super ScrollDirection, Unit> onDirectionChanged) {
        this.onDirectionChanged = (Function1<ScrollDirection, Unit>) onDirectionChanged;
        ScrollDirectionListener scrollDirectionListener = new ScrollDirectionListener(view, this);
        view.setOnScrollChangeListener(scrollDirectionListener);
    }
}
