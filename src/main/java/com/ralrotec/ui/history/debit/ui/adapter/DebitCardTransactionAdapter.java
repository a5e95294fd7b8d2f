/*
 * Feeds a paged list of debit card transactions to a RecyclerView. It puts a pending or completed
 * header row wherever the pending state starts or changes between neighbours, and while the load
 * state calls for it, a progress or error footer in the last slot. getItemViewType picks a layout
 * id per position, onCreateViewHolder turns that id into a holder and onBindViewHolder fills it,
 * so all three must agree on the same ids. Row clicks go to onItemClick through the transaction
 * holders, and retry on the error footer goes to onRetry.
 */
package com.ralrotec.ui.history.debit.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import app.transfer.history.ErrorViewHolder;
import app.transfer.history.LoadMoreAdapter;
import app.transfer.history.ProgressViewHolder;

import app.state.ResultStateUtils;

import app.transfers.state.ResultState;

import debitcard.history.DebitCardTransactionViewItem;
import debitcard.history.CompletedTransactionViewHolder;
import debitcard.history.OpenTransactionViewHolder;
import debitcard.history.TransactionHeaderViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import resources.ResourceProvider;

public final class DebitCardTransactionAdapter extends LoadMoreAdapter<DebitCardTransaction, RecyclerView.ViewHolder> {
    /**
     * One stateless callback shared by every instance, handed to the LoadMoreAdapter constructor
     * so old and new pages can be compared.
     */
    public static final DebitCardTransactionDiffCallback diffCallback = new DebitCardTransactionDiffCallback();
    public final ResourceProvider resourceProvider;
    /**
     * Given to each of the three transaction holders built in onCreateViewHolder; the error and
     * progress holders do not receive it.
     */
    public final Function1<DebitCardTransactionViewItem, Unit> onItemClick;
    public final Function0<Unit> onRetry;

    /**
     * Extends the raw ItemCallback, so both methods take Object and cast to DebitCardTransaction;
     * the list must hold only that type.
     */
    public static class DebitCardTransactionDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            DebitCardTransaction oldTransaction = (DebitCardTransaction) oldItem;
            DebitCardTransaction newTransaction = (DebitCardTransaction) newItem;
            // Rows count as the same when their ids are equal; Intrinsics.areEqual compares
            // null-safely, so two null ids match and one null id does not.
            return Intrinsics.areEqual(oldTransaction.getId(), newTransaction.getId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            DebitCardTransaction oldTransaction = (DebitCardTransaction) oldItem;
            DebitCardTransaction newTransaction = (DebitCardTransaction) newItem;
            // Whole-object equals decides whether a row whose id matched has changed and must be
            // rebound.
            return Intrinsics.areEqual(oldTransaction, newTransaction);
        }
    }


    public DebitCardTransactionAdapter(ResourceProvider resourceProvider, Function1<? super DebitCardTransactionViewItem, Unit> onItemClick, Function0<Unit> onRetry) {
        super(diffCallback);
        this.resourceProvider = resourceProvider;
        // Narrowing the ? super wildcard is sound, because a function that accepts any supertype
        // also accepts every DebitCardTransactionViewItem.
        this.onItemClick = (Function1<DebitCardTransactionViewItem, Unit>) onItemClick;
        this.onRetry = onRetry;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // While showsFooter holds, the last position is a footer and never read as a transaction:
        // Idle shows item_progress, any other state item_error.
        if (ResultStateUtils.showsFooter(this.loadState) && position >= this.getItemCount() - 1) {
            if (this.loadState instanceof ResultState.Idle) {
                viewType = R.layout.item_progress;
                return viewType;
            }
            viewType = R.layout.item_error;
            return viewType;
        }
        DebitCardTransaction debitCardTransaction = this.getItem(position);
        // A null previous item, at position 0 or from a null entry, is treated as the start of the
        // list, so the current row gets a header.
        DebitCardTransaction previousTransaction = position > 0 ? this.getItem(position - 1) : null;
        // Example with statuses pending, pending, not pending, not pending: 0 has no previous row
        // and is pending, so HEADER_PENDING; 1 matches 0, so ITEM; 2 follows a pending row and is
        // not pending, so HEADER_COMPLETED; 3 is ITEM. A null current item is ITEM.
        ItemType itemType = debitCardTransaction == null ? ItemType.ITEM : (previousTransaction == null && !debitCardTransaction.getStatus().isPending() ? ItemType.HEADER_COMPLETED : (previousTransaction == null && debitCardTransaction.getStatus().isPending() ? ItemType.HEADER_PENDING : (previousTransaction != null && previousTransaction.getStatus().isPending() && !debitCardTransaction.getStatus().isPending() ? ItemType.HEADER_COMPLETED : (previousTransaction != null && !previousTransaction.getStatus().isPending() && debitCardTransaction.getStatus().isPending() ? ItemType.HEADER_PENDING : ItemType.ITEM))));
        switch (itemType) {
            case HEADER_PENDING: {
                return R.layout.item_transaction_header_pending;
            }
            case HEADER_COMPLETED: {
                return R.layout.item_transaction_header_completed;
            }
            case ITEM: {
                return R.layout.item_transaction;
            }
        }
        // Unreachable for the three values the expression above can produce.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three transaction holders all bind the same view item, built from the transaction
        // together with resourceProvider.
        boolean isHeaderHolder = holder instanceof OpenTransactionViewHolder ? true : holder instanceof CompletedTransactionViewHolder;
        if (isHeaderHolder ? true : holder instanceof TransactionHeaderViewHolder) {
            DebitCardTransaction debitCardTransaction = this.getItem(position);
            // A null item returns without binding, so a recycled holder keeps whatever it showed
            // before.
            if (debitCardTransaction == null) return;
            ((BaseViewHolder) holder).bind(DebitCardTransactionViewItem.from(debitCardTransaction, this.resourceProvider));
            return;
        }
        if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(R.string.history_error_occurred, this.onRetry);
            return;
        }
        // Progress footers, and any other holder type, get nothing bound.
        boolean isProgress = holder instanceof ProgressViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_error and any id not listed fall to default and get an ErrorViewHolder.
        switch (viewType) {
            default: {
                return new ErrorViewHolder(parent);
            }
            case R.layout.item_progress: {
                return new ProgressViewHolder(parent);
            }
            case R.layout.item_transaction_header_pending: {
                return new OpenTransactionViewHolder(parent, this.onItemClick);
            }
            case R.layout.item_transaction_header_completed: {
                return new CompletedTransactionViewHolder(parent, this.onItemClick);
            }
            // item_transaction has no body, so control leaves the switch and the return below
            // creates a TransactionHeaderViewHolder.
            case R.layout.item_transaction:
        }
        return new TransactionHeaderViewHolder(parent, this.onItemClick);
    }
}
