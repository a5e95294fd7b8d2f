/*
 * Defines one view type's share of a RecyclerView adapter: a delegate claims items by position,
 * then creates and binds their holders. Holder lifecycle hooks default to no-ops, and a failed
 * recycle defaults to false.
 */
package app.ui.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {
    public abstract boolean isForViewType(T xyz, int i);

    public abstract void onBindViewHolder(T xyz, int i, RecyclerView.ViewHolder vHolder, List<Object> list);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Returning true would make RecyclerView recycle the view anyway; false leaves it unrecycled.
     */
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder vHolder) {
        return false;
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder vHolder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder vHolder) {
    }

    public void onViewRecycled(RecyclerView.ViewHolder vHolder) {
    }
}
