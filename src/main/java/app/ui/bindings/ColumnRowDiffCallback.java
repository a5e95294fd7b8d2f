/*
 * A diff callback for dashboard table rows that reports which part of a row changed by picking one
 * of the DashboardItemPayload singletons that DashboardItemAdapter dispatches on.
 */
package app.ui.bindings;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.support.ItemDiffCallback;

import dashboard2.MarketTableRowModel;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnRowDiffCallback extends ItemDiffCallback<Integer, MarketTableRowModel> {

    public final List<MarketTableRowModel> oldList;
    public final List<MarketTableRowModel> newList;

    public ColumnRowDiffCallback(List<MarketTableRowModel> oldList, List<MarketTableRowModel> newList) {
        super(oldList, newList);

        this.oldList = oldList;
        this.newList = newList;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        MarketTableRowModel oldItem = oldList.get(oldItemPosition);
        MarketTableRowModel newItem = newList.get(newItemPosition);

        // The asset field counts as the label and the cells list as the value, and both are
        // compared with equals, with two nulls counting as equal.
        boolean labelChanged = !Intrinsics.areEqual(oldItem.asset, newItem.asset);
        boolean valueChanged = !Intrinsics.areEqual(oldItem.cells, newItem.cells);

        // Example: the same asset with different cells gives ValueChangedPayload, both differing
        // gives LabelAndValueChangedPayload, and neither differing gives null.
        if (labelChanged && valueChanged) {
            return DashboardItemPayload.LabelAndValueChangedPayload.instance;
        } else {
            if (valueChanged) {
                return DashboardItemPayload.ValueChangedPayload.instance;
            } else if (labelChanged) {
                return DashboardItemPayload.LabelChangedPayload.instance;
            } else {
                return null;
            }
        }
    }

}
