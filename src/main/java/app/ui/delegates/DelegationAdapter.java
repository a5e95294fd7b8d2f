/*
 * Routes every adapter callback to one AdapterDelegate chosen by position. getItemViewType returns
 * the index of the first delegate whose isForViewType accepts the position, and each later
 * callback reads holder.getItemViewType() to pick that same delegate from the array. The array
 * order is therefore a priority order and must not change while holders exist. items must be set,
 * by update or directly, before RecyclerView asks for view types.
 */
package app.ui.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter that hands each item to the first of its delegates that takes it: the delegate's index
 * is the item's view type.
 */
public abstract class DelegationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public T items;
    protected final AdapterDelegate<T>[] delegates;

    @SafeVarargs
    public DelegationAdapter(AdapterDelegate<T>... delegates) {
        this.delegates = delegates;
    }

    @Override
    public int getItemViewType(int position) {
        // With two delegates that both accept an item, the lower index wins, e.g. delegates 0 and
        // 2 both matching gives type 0.
        for (int i = 0; i < delegates.length; i++) {
            if (delegates[i].isForViewType(items, position)) {
                return i;
            }
        }
        // A position no delegate accepts fails at once instead of falling back to a default view
        // type.
        throw new IllegalStateException("No delegate takes the item at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates[viewType].onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The payload-less bind goes through the payload overload with an empty list, so each
        // delegate has a single bind path.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegates[holder.getItemViewType()].onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return delegates[holder.getItemViewType()].onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegates[holder.getItemViewType()].onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegates[holder.getItemViewType()].onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegates[holder.getItemViewType()].onViewDetachedFromWindow(holder);
    }

    /**
     * Shows newItems: with a diff callback only the changes are dispatched, without one the whole list is redrawn.
     */
    public void update(T newItems, DiffUtil.Callback diff, boolean detectMoves) {
        // items is replaced before dispatching because RecyclerView may rebind right away and read
        // the new list. The diff callback compares the old and new lists on its own.
        this.items = newItems;
        if (diff == null) {
            notifyDataSetChanged();
        } else {
            DiffUtil.calculateDiff(diff, detectMoves).dispatchUpdatesTo(this);
        }
    }
}
