/*
 * Diff callback for header page models that returns a change payload whenever the old and new
 * models at the given positions are not equal.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.support.ItemDiffCallback;

import dashboard2.ArrowedTextViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PageDiffCallback extends ItemDiffCallback<String, ArrowedTextViewModel> {
    public final List<ArrowedTextViewModel> oldItems;
    public final List<ArrowedTextViewModel> newItems;

    public PageDiffCallback(@NonNull List<ArrowedTextViewModel> oldItems,
                            @NonNull List<ArrowedTextViewModel> newItems) {
        super(oldItems, newItems);
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Equal models yield null, meaning no partial payload. Unequal ones yield the shared
        // DiffPayloads marker; for example, old position 2 and new position 3 holding unequal
        // models return that marker.
        Object payload = null;

        ArrowedTextViewModel old = this.oldItems.get(oldItemPosition);
        ArrowedTextViewModel neo = this.newItems.get(newItemPosition);

        if (!Intrinsics.areEqual(old, neo)) {
            payload = DiffPayloads.changePayload;
        }

        return payload;
    }
}
