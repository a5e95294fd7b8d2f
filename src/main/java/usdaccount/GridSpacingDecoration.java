/*
 * Sets vertical spacing for RecyclerView grid items by position: the first item, the items before
 * the last row, and the items in the last row each get their own top and bottom insets.
 */
package usdaccount;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpacing;
    public final int topSpacing;
    public final int bottomSpacing;
    public final int spanCount;

    /**
     * spanCount must be non-zero, since getItemOffsets takes a remainder by it.
     */
    public GridSpacingDecoration(int spanCount, int edgeSpacing, int topSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer count;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter no item count is known and outRect is left as it was passed in.
        if (adapter == null) {
            count = null;
        } else {
            count = adapter.getItemCount();
        }

        if (count != null) {
            int itemCount = count;
            // Size of the last row: a full row when the items after the first fill whole rows.
            int rest = (itemCount - 1) % spanCount == 0 ? spanCount : 1;

            if (position == 0) {
                outRect.top = edgeSpacing;
                outRect.bottom = edgeSpacing;
            } else if (position < itemCount - rest) {
                outRect.top = topSpacing;
            } else {
                outRect.top = bottomSpacing;
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
