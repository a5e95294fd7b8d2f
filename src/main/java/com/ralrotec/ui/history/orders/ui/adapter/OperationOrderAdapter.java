/*
 * Lists operation orders in a paged RecyclerView. It puts an open header where active orders begin
 * and a completed header where inactive ones begin, and while loadState calls for it, a progress
 * or error footer in the last slot. Whether an order is active comes from
 * OrderStatusKt.isActiveStatus on its status, compared with the order just before it.
 * getItemViewType chooses a layout id, onCreateViewHolder maps that id to a holder, and
 * onBindViewHolder hands the OperationOrder itself to the holder. Clicks pass the order to
 * onItemClick, and retry on the error footer calls onRetry.
 */
package com.ralrotec.ui.history.orders.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;
import com.ralrotec.ui.history.orders.model.OperationOrder;

import app.transfer.history.ErrorViewHolder;
import app.transfer.history.LoadMoreAdapter;
import app.transfer.history.ProgressViewHolder;

import app.state.ResultStateUtils;

import app.transfers.state.ResultState;

import selnotia.CompletedOrderViewHolder;
import selnotia.NoHeaderOrderViewHolder;
import selnotia.OpenOrderViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import order.status.OrderStatusKt;

public final class OperationOrderAdapter extends LoadMoreAdapter<OperationOrder, RecyclerView.ViewHolder> {
    /**
     * Shared by all instances; identity is decided by id and content by full equality.
     */
    public static final OperationOrderDiffCallback diffCallback = new OperationOrderDiffCallback();
    public final Function1<OperationOrder, Unit> onItemClick;
    public final Function0<Unit> onRetry;

    /**
     * Works on raw Object arguments and casts each one, so only OperationOrder items may be
     * submitted.
     */
    public static class OperationOrderDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            OperationOrder oldOrder = (OperationOrder) oldItem;
            OperationOrder newOrder = (OperationOrder) newItem;
            // Intrinsics.areEqual compares ids null-safely, so two orders with null ids count as
            // the same row.
            return Intrinsics.areEqual(oldOrder.getId(), newOrder.getId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            OperationOrder oldOrder = (OperationOrder) oldItem;
            OperationOrder newOrder = (OperationOrder) newItem;
            // Any difference under equals marks a row whose id matched as changed, so it is
            // rebound.
            return Intrinsics.areEqual(oldOrder, newOrder);
        }
    }


    public OperationOrderAdapter(Function1<? super OperationOrder, Unit> onItemClick, Function0<Unit> onRetry) {
        super(diffCallback);
        // Narrowing ? super OperationOrder is sound: the stored function still accepts every
        // OperationOrder.
        this.onItemClick = (Function1<OperationOrder, Unit>) onItemClick;
        this.onRetry = onRetry;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Once showsFooter holds, the last position is never read as an order: Idle gives
        // item_progress, any other state item_error.
        if (ResultStateUtils.showsFooter(this.loadState) && position >= this.getItemCount() - 1) {
            if (this.loadState instanceof ResultState.Idle) {
                viewType = R.layout.item_progress;
                return viewType;
            }
            viewType = R.layout.item_error;
            return viewType;
        }
        OperationOrder operationOrder = this.getItem(position);
        OperationOrder previousOrder = position > 0 ? this.getItem(position - 1) : null;
        // Example with active, inactive, inactive, active: 0 is active with no previous order, so
        // HEADER_OPEN; 1 follows an active order and is inactive, so HEADER_COMPLETED; 2 is ITEM;
        // 3 turns active again, so HEADER_OPEN. A null order is ITEM, and a null previous order is
        // treated as the list start.
        ItemType itemType = operationOrder == null ? ItemType.ITEM : (previousOrder == null && !OrderStatusKt.isActiveStatus(operationOrder.getStatus()) ? ItemType.HEADER_COMPLETED : (previousOrder == null && OrderStatusKt.isActiveStatus(operationOrder.getStatus()) ? ItemType.HEADER_OPEN : (previousOrder != null && OrderStatusKt.isActiveStatus(previousOrder.getStatus()) && !OrderStatusKt.isActiveStatus(operationOrder.getStatus()) ? ItemType.HEADER_COMPLETED : (previousOrder != null && !OrderStatusKt.isActiveStatus(previousOrder.getStatus()) && OrderStatusKt.isActiveStatus(operationOrder.getStatus()) ? ItemType.HEADER_OPEN : ItemType.ITEM))));
        switch (itemType) {
            case HEADER_OPEN: {
                return R.layout.item_header;
            }
            case HEADER_COMPLETED: {
                return R.layout.item_header_completed;
            }
            case ITEM: {
                return R.layout.item_order;
            }
        }
        // Unreachable for the three values computed above.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isHeaderHolder = holder instanceof OpenOrderViewHolder ? true : holder instanceof CompletedOrderViewHolder;
        // All three order holders bind the raw OperationOrder; a null item skips binding and the
        // holder keeps its earlier content.
        if (isHeaderHolder ? true : holder instanceof NoHeaderOrderViewHolder) {
            OperationOrder operationOrder = this.getItem(position);
            if (operationOrder != null) {
                ((BaseViewHolder) holder).bind(operationOrder);
            }
            return;
        }
        if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(R.string.history_error_occurred, this.onRetry);
            return;
        }
        // Progress holders need no data and leave without a bind.
        boolean isProgress = holder instanceof ProgressViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_error and any unknown id fall to default and get an ErrorViewHolder.
        switch (viewType) {
            default: {
                return new ErrorViewHolder(parent);
            }
            case R.layout.item_progress: {
                return new ProgressViewHolder(parent);
            }
            case R.layout.item_order: {
                return new NoHeaderOrderViewHolder(parent, this.onItemClick);
            }
            case R.layout.item_header_completed: {
                return new CompletedOrderViewHolder(parent, this.onItemClick);
            }
            // item_header has no body, so control leaves the switch and the return below builds
            // the OpenOrderViewHolder.
            case R.layout.item_header:
        }
        return new OpenOrderViewHolder(parent, this.onItemClick);
    }
}
