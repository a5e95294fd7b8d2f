package app.ui.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A delegate for the items of one type I in a list of T: it picks its items one by one and binds each to its
 * own holder type VH.
 */
public abstract class ItemDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {

    public abstract boolean isForViewType(T item, List<T> items, int position);

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(I item, VH holder, List<Object> payloads);

    @Override
    public final boolean isForViewType(List<T> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        onBindViewHolder((I) items.get(position), (VH) holder, payloads);
    }
}
