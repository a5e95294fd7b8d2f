/*
 * Builds a RecyclerView item delegate from a layout id, an `on` predicate that picks the items it
 * handles, an initializer for new holders and a function that inflates the layout into a parent.
 * createViewHolder inflates through layoutInflater, wraps the view in an ItemViewHolder and runs
 * the initializer once per holder, which is where a bind block can be installed. Each later bind
 * stores the item on the holder and hands the payloads to that block, and the other lifecycle
 * callbacks do nothing.
 */
package app.ui.adapterdelegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegates.ItemDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewDelegate<I extends T, T> extends ItemDelegate<I, T, ItemViewHolder<I>> {
    public final int layoutId;
    public final Function3<T, List<? extends T>, Integer, Boolean> on;
    public final Function1<ItemViewHolder<I>, Unit> initializerBlock;
    public final Function2<ViewGroup, Integer, View> layoutInflater;

    public ItemViewDelegate(int layoutId, Function3<? super T, ? super List<? extends T>, ? super Integer, Boolean> on, @NonNull Function1<? super ItemViewHolder<I>, Unit> initializerBlock, Function2<? super ViewGroup, ? super Integer, ? extends View> layoutInflater) {
        // Each check throws at construction when its argument is null, so the later invokes never
        // meet a null function.
        Intrinsics.checkParameterIsNotNull(on, "on");
        Intrinsics.checkParameterIsNotNull(initializerBlock, "initializerBlock");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");

        this.layoutId = layoutId;
        // The wildcard types are narrowed for storage, and a function that takes ? super T also
        // accepts T, so invoking it with T, a list and an Integer stays type-correct.
        this.on = (Function3<T, List<? extends T>, Integer, Boolean>) on;
        this.initializerBlock = (Function1<ItemViewHolder<I>, Unit>) initializerBlock;
        this.layoutInflater = (Function2<ViewGroup, Integer, View>) layoutInflater;
    }

    @NonNull
    @Override
    public ItemViewHolder<I> createViewHolder(@NonNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        ItemViewHolder<I> vh = new ItemViewHolder<>(layoutInflater.invoke(parent, layoutId));
        initializerBlock.invoke(vh);
        return vh;
    }

    @Override
    public boolean isForViewType(T item, List<T> items, int position) {
        // The Boolean result is unboxed, so an `on` function that returns null fails here with a
        // NullPointerException.
        return on.invoke(item, items, position);
    }

    /** The holder learns its item, then runs the bind block its initializer set (if any). */
    @Override
    public void onBindViewHolder(I item, ItemViewHolder<I> holder, List<Object> payloads) {
        holder.item = item;
        if (holder.bindBlock != null) {
            holder.bindBlock.invoke(payloads);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Returns false for every holder.
        return false;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Do nothing
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Do nothing
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Do nothing
    }
}
