/*
 * Click listener for one header page item that passes that item's statsType to its adapter's
 * item-click callback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralrotec.ui.dashboard.ui.widget.HeaderPagesAdapter;

import dashboard2.ArrowedTextViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PageClickListener implements View.OnClickListener {
    public final HeaderPagesAdapter adapter;
    public final ArrowedTextViewModel model;

    public PageClickListener(@NonNull HeaderPagesAdapter adapter, @NonNull ArrowedTextViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        HeaderPagesAdapter pagesAdapter = this.adapter;
        ArrowedTextViewModel item = this.model;

        Intrinsics.checkNotNullParameter(pagesAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        // The callback is fetched from the adapter at click time, not when the listener is built,
        // so a callback set later still takes effect.
        pagesAdapter.getOnItemClick().invoke(item.statsType);
    }
}
