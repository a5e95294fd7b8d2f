/*
 * Binds one dashboard asset row, a SwipableRowItem with a swipe-out trade slider and a horizontal
 * list of column cells. The constructor gives the row a shared view pool and touch relay once for
 * the holder's lifetime. bind writes sign, name, swipe availability, slider position, listeners
 * and the favorite flag from a MarketTableRowModel. updateColumns replaces the column cells
 * through DiffUtil and then aligns the columns' scroll offset with a ScrollEvent. The callback
 * fields are public, and bind passes this holder to the listener objects it creates.
 */
package com.ralrotec.ui.dashboard.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollEvent;
import app.scroll.ScrollEventRelay;
import app.ui.AppUtils;
import app.ui.bindings.ColumnDiffCallback;
import app.ui.bindings.DashboardColumnAdapter;
import app.ui.bindings.SwipableRowHideAction;
import app.ui.bindings.SwipableRowShowAction;
import app.ui.handlers.MultiClickListener;
import app.ui.support.PreDrawOnceListener;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.SwipableRowItem;

import dashboard2.Cell;
import dashboard2.MarketTableRowModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AssetItemViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE;
    public final View rowView;
    /**
     * The four callbacks are kept as fields, not wired here, because the listeners that need them
     * are rebuilt on every bind.
     */
    public final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onAssetClick;
    public final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onTradeClick;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onOpenSlider;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onCloseSlider;

    static {
        VIEW_TYPE = 0;
    }

    public AssetItemViewHolder(View view, RecyclerView.RecycledViewPool sharedRecyclerViewPool, ScrollEventRelay touchBus,
                               kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> assetClickListener,
                               kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> tradeClickListener,
                               kotlin.jvm.functions.Function1<? super String, kotlin.Unit> openSliderListener,
                               kotlin.jvm.functions.Function1<? super String, kotlin.Unit> closeSliderListener) {
        super(view);
        // Every argument but view is null-checked, so a missing listener or pool fails here, at
        // construction.
        Intrinsics.checkNotNullParameter(sharedRecyclerViewPool, "sharedRecyclerViewPool");
        Intrinsics.checkNotNullParameter(touchBus, "touchBus");
        Intrinsics.checkNotNullParameter(assetClickListener, "assetClickListener");
        Intrinsics.checkNotNullParameter(tradeClickListener, "tradeClickListener");
        Intrinsics.checkNotNullParameter(openSliderListener, "openSliderListener");
        Intrinsics.checkNotNullParameter(closeSliderListener, "closeSliderListener");
        rowView = view;
        // These casts only narrow the wildcard generic types. The same function objects are
        // stored.
        onAssetClick = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) assetClickListener;
        onTradeClick = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) tradeClickListener;
        onOpenSlider = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) openSliderListener;
        onCloseSlider = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) closeSliderListener;
        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem)).setRecyclerViewPool(sharedRecyclerViewPool);
        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem)).setSharedPagerTouchBus(touchBus);
    }

    public final void bind(MarketTableRowModel model, boolean animate) {
        Intrinsics.checkNotNullParameter(model, "model");
        SwipableRowItem signRowItem = (SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem);
        AppCompatTextView assetSign = (AppCompatTextView) signRowItem.findViewCached(
                R.id.assetSign);
        assetSign.setText(model.asset.sign);

        SwipableRowItem swipableRowItem2 = (SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem);

        AppCompatTextView assetName = (AppCompatTextView) swipableRowItem2.findViewCached(R.id.assetName);

        assetName.setText(model.asset.name);

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem)).setSwipeEnabled(model.asset.tradeEnabled);

        // readyToTrade (the row whose slider was opened) picks the slider target: 1f open, 0f
        // closed. Both branches handle the unmeasured case the same way.
        if (model.asset.readyToTrade) {
            SwipableRowItem swipableRowItem = (SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem);
            SwipableRowItem swipableRowItem3 = swipableRowItem;
            Intrinsics.checkNotNullExpressionValue(swipableRowItem3, "");
            // A freshly inflated row that hasn't been laid out yet reports width or height 0. The
            // slider move is then deferred to the next pre-draw, when its size is known.
            if (swipableRowItem3.getMeasuredWidth() == 0 || swipableRowItem3.getMeasuredHeight() == 0) {
                PreDrawOnceListener.runOnNextPreDraw(
                        swipableRowItem,
                        new SwipableRowShowAction(swipableRowItem, animate));
            } else {
                // The row is already measured, so it moves to the open position at once, with or
                // without animation as requested.
                swipableRowItem3.animateTo(1f, animate);
            }
        } else {
            SwipableRowItem swipableRowItem = (SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem);
            SwipableRowItem swipableRowItem4 = swipableRowItem;
            Intrinsics.checkNotNullExpressionValue(swipableRowItem4, "");
            if (swipableRowItem4.getMeasuredWidth() == 0 || swipableRowItem4.getMeasuredHeight() == 0) {
                PreDrawOnceListener.runOnNextPreDraw(
                        swipableRowItem,
                        new SwipableRowHideAction(swipableRowItem, animate));
            } else {
                // Same as above for the closed position, used by rows that are recycled or not yet
                // selected.
                swipableRowItem4.animateTo(0f, animate);
            }
        }

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem)).setOnClickListener(new MultiClickListener(this, model, 1));

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem))
                .setOnSwipeButtonClickListener(new SliderTradeClick(this, model));

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem))
                .setOnClosed(new SliderCloseClick(model, this));

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem))
                .setOnOpened(new SliderOpenClick(model, this));

        ((SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem)).setFavorite(model.asset.isFavorite);
    }

    /**
     * The session id is set before the diff is dispatched, so cells rebound by the update see the
     * new id.
     */
    public final void updateColumns(List<Cell> pages, ScrollEvent scrollEvent, int sessionId) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(scrollEvent, "scrollEvent");
        SwipableRowItem swipableRowItem = (SwipableRowItem) rowView.findViewById(R.id.swipableAssetsItem);
        SwipableRowItem universalRowItem = swipableRowItem;
        Objects.requireNonNull(universalRowItem);
        DashboardColumnAdapter columnsAdapter = universalRowItem.adapter;
        columnsAdapter.sessionId = sessionId;
        // The old items are read before being replaced, so DiffUtil compares the old list with the
        // new one. Only positions the callback reports as changed are notified, with move
        // detection on.
        List<Cell> previousPages = columnsAdapter.items;
        // items must be assigned before dispatchUpdatesTo. The adapter rebinds from items while
        // handling the notifications.
        columnsAdapter.items = pages;
        ColumnDiffCallback columnDiffCallback = new ColumnDiffCallback(previousPages, pages);
        DiffUtil.calculateDiff(columnDiffCallback, true).dispatchUpdatesTo(columnsAdapter);
        SmoothRecyclerView columnsViewPager = (SmoothRecyclerView) universalRowItem.findViewCached(R.id.columnsViewPager);
        Intrinsics.checkNotNullExpressionValue(columnsViewPager, "columnsViewPager");
        // After the cells change, the column pager is scrolled to match the shared ScrollEvent, so
        // this row lines up with the others.
        AppUtils.adjustScrollOffset(columnsViewPager, scrollEvent);
    }
}
