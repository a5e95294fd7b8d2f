/*
 * Base ViewHolder for RecyclerView items that also serves as a LifecycleOwner, so observers can be
 * tied to one row. The constructor inflates the row layout and creates the registry, moving it to
 * INITIALIZED at once. Each bind moves the lifecycle to started and replaces the row's click
 * listener with one built from this holder and the bound item.
 */
package com.ralrotec.ui.base.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.recycler.RecyclerClickListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements LifecycleOwner {
    /**
     * Lazy in form only, because the constructor reads it right away, so the registry always
     * exists once construction ends.
     */
    public final Lazy<LifecycleRegistry> lifecycleRegistry$delegate;
    public final Function1<T, Unit> onItemClick;

    public BaseViewHolder(ViewGroup parent, int layoutId, Function1<? super T, Unit> onItemClick) {
        // Inflating with attachToRoot false takes the parent's layout params but leaves adding the
        // view to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026(layoutId, parent, false)");
        // A function that accepts a supertype of T also accepts every T, so this unchecked cast
        // holds for every call made with items of T.
        this.onItemClick = (Function1<T, Unit>) onItemClick;
        this.lifecycleRegistry$delegate = LazyKt.lazy(() -> new LifecycleRegistry(this));
        LifecycleRegistry registry = getLifecycleRegistry();
        registry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    public void bind(final T item) {
        // Called on each bind, so a recycled holder that is bound again keeps a started lifecycle.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START);
        // A new listener is set on every bind, so clicks always refer to the item bound last.
        this.itemView.setOnClickListener(new RecyclerClickListener(this, item));
    }

    public final LifecycleRegistry getLifecycleRegistry() {
        return this.lifecycleRegistry$delegate.getValue();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }
}
