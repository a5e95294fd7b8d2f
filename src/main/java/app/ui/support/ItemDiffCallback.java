/*
 * DiffUtil callback that compares an old and a new list of items exposing an id. Two positions
 * hold the same item when their ids are equal. They have the same contents when the items are
 * equal by equals, so content changes are detected only as far as the item's equals reports them.
 */
package app.ui.support;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ItemDiffCallback<K, T extends ItemIdentifiable> extends DiffUtil.Callback {
    public final List<T> newModels;
    public final List<T> oldModels;

    public ItemDiffCallback(List<? extends T> oldModel, List<? extends T> newModel) {
        // Unchecked casts from wildcard lists. The lists are kept by reference, so changing them
        // while a diff runs changes its answers.
        this.oldModels = (List<T>) (List) oldModel;
        this.newModels = (List<T>) (List) newModel;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return java.util.Objects.equals(this.oldModels.get(oldPosition), this.newModels.get(newPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals makes two null ids count as the same item.
        return java.util.Objects.equals(this.oldModels.get(oldPosition).getItemId(), this.newModels.get(newPosition).getItemId());
    }

    @Override
    public int getNewListSize() {
        return this.newModels.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldModels.size();
    }
}
