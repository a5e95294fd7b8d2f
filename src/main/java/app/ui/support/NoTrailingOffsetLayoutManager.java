/*
 * Vertical divider decoration that keeps the standard DividerItemDecoration offsets for every item
 * except the adapter's last one. That last item gets an empty offset rectangle, so no divider
 * space appears after it.
 */
package app.ui.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class NoTrailingOffsetLayoutManager extends DividerItemDecoration {
    public NoTrailingOffsetLayoutManager(Context context) {
        // 1 is DividerItemDecoration.VERTICAL, so the offsets go below each item.
        super(context, 1);
    }

    // Leaves no divider offset below the last item.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int isLastItem;
        // Fills rect with the standard offset first; the last-item branch then clears it.
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager, the item is treated as not last. With 5 items, only position 4
        // matches state.getItemCount() - 1.
        if (layoutManager == null || layoutManager.getPosition(view) != state.getItemCount() - 1) {
            isLastItem = 0;
        } else {
            isLastItem = 1;
        }
        if (isLastItem != 0) {
            rect.setEmpty();
        } else {
            super.getItemOffsets(rect, view, recyclerView, state);
        }
    }
}
