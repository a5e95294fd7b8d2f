/*
 * A diff callback for a column's Cell list that marks a changed cell with the shared ChangeMarker
 * object.
 */
package app.ui.bindings;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.support.ItemDiffCallback;

import dashboard2.Cell;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnDiffCallback extends ItemDiffCallback<Integer, Cell> {

    public final List<Cell> oldList;
    public final List<Cell> newList;

    public ColumnDiffCallback(List<Cell> oldList, List<Cell> newList) {
        super(oldList, newList);

        this.oldList = oldList;
        this.newList = newList;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // areEqual uses Cell.equals and treats two nulls as equal. A differing pair yields the
        // marker that DashboardColumnAdapter checks for, and an equal pair yields null.
        if (!Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition))) {
            return ChangeMarker.marker;
        } else {
            return null;
        }
    }

}
