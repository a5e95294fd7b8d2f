package com.ralrotec.ui.base.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.RecyclerView;

import i00.c_2;
import i00.h_2;

import app.ui.recycler.RecyclerClickListener;

import s00.l_2;

import t00.f_2;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements LifecycleOwner {
    public final c_2 lifecycleRegistry$delegate;
    public final l_2<T, h_2> onItemClick;

    /**
     * The view is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    public BaseViewHolder(ViewGroup parent, int layoutId, l_2<? super T, h_2> onItemClick) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        f_2.d(itemView, "from(parent.context).inf\u2026(layoutId, parent, false)");
        this.onItemClick = (l_2<T, h_2>) onItemClick;
        this.lifecycleRegistry$delegate = kotlin.a_2.b(new BaseViewHolder$lifecycleRegistry$2(this));
        o_2 registry = getLifecycleRegistry();
        registry.b("markState");
        registry.b("setCurrentState");
        // The registry starts at INITIALIZED. Only bind moves it on, with ON_START.
        registry.e(Lifecycle.State.INITIALIZED);
    }

    public void bind(final T item) {
        getLifecycleRegistry().c(Lifecycle.Event.ON_START);
        // A new listener is set on every bind and replaces the previous one, so a click always
        // reports the item bound last.
        this.itemView.setOnClickListener(new RecyclerClickListener(this, item));
    }

    public final o_2 getLifecycleRegistry() {
        return (o_2) this.lifecycleRegistry$delegate.getValue();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }
}
