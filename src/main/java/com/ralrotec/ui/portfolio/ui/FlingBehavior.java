/*
 * Customises app bar fling handling by remembering the direction of the last nested pre-scroll and
 * forcing each fling's vertical velocity to agree with it. For negative flings whose target is a
 * container, it looks for the first RecyclerView inside it and passes that list to the base
 * behavior as the target instead.
 */
package com.ralrotec.ui.portfolio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * True when the last nested pre-scroll had a positive dy; written by onNestedPreScroll and
     * read by onNestedFling, so the fling uses the most recent direction.
     */
    public boolean scrollingUp;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Depth-first search in child order that descends into each nested ViewGroup before moving to
     * the next sibling, returning the first RecyclerView met, or null when there is none.
     */
    public final RecyclerView findRecyclerView(ViewGroup viewGroup) {
        int index = 0;
        while (index < viewGroup.getChildCount()) {
            View childAt = viewGroup.getChildAt(index);
            if (childAt instanceof RecyclerView) {
                return (RecyclerView) childAt;
            }
            if (childAt instanceof ViewGroup) {
                RecyclerView nested = findRecyclerView((ViewGroup) childAt);
                if (nested != null) {
                    return nested;
                }
            }
            index++;
        }
        return null;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        RecyclerView recyclerView;
        // Align the fling direction with the direction of the last scroll
        if ((velocityY > 0.0f && !this.scrollingUp) || (velocityY < 0.0f && this.scrollingUp)) {
            // Example: velocityY 1200 after a last dy of -5 (scrollingUp false) becomes -1200, and
            // velocityY -800 after dy 3 becomes 800; a velocity of 0 is left unchanged.
            velocityY *= -1.0f;
        }
        // The search only runs for negative velocity with a non-list target, which is cast to
        // ViewGroup; if no list is found the original target stays.
        if (!(target instanceof RecyclerView) && velocityY < 0.0f && (recyclerView = findRecyclerView((ViewGroup) target)) != null) {
            target = recyclerView;
        }
        if ((target instanceof RecyclerView) && velocityY < 0.0f) {
            RecyclerView recyclerView2 = (RecyclerView) target;
            recyclerView2.getChildAdapterPosition(recyclerView2.getChildAt(0));
        }
        // Passes the aligned fling on to the app bar behavior.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        // A dy of 0 also counts as not scrolling up.
        this.scrollingUp = dy > 0;
    }
}
