/*
 * Recycler list adapter for debit-card transactions. Submitted lists are diffed in the background:
 * rows match by transaction id and redraw only when the whole transaction is no longer equal.
 * Every position uses the same header-style view holder, whatever its view type. The holder
 * receives the shared click callback. On bind, each transaction is turned into a view item using
 * the resource provider.
 */
package transactions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.data.network.data.debit.DebitCardTransaction;

import debitcard.history.DebitCardTransactionViewItem;
import debitcard.history.TransactionHeaderViewHolder;

import kotlin.Unit;

import resources.ResourceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebitTransactionAdapter extends ListAdapter {
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Compares whole transactions with equals, so any changed field makes the row rebind.
            return Intrinsics.areEqual((DebitCardTransaction)oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows count as the same item when their ids are equal. Two null ids also match, since
            // areEqual treats null as equal to null.
            return Intrinsics.areEqual(((DebitCardTransaction)oldItem).getId(), ((DebitCardTransaction)newItem).getId());
        }
    }

    public final ResourceProvider dep;
    public final Function1<DebitCardTransactionViewItem, Unit> onItemClick;

    public DebitTransactionAdapter(ResourceProvider dep, Function1<? super DebitCardTransactionViewItem, Unit> onItemClick) {
        super(new DiffCallback());
        this.dep = dep;
        // The wildcard-typed callback is stored under the plain function type; only items are
        // passed to it, never read back.
        this.onItemClick = (Function1)onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view item is rebuilt from the transaction on every bind, so text derived through the
        // resource provider reflects its current state.
        Object item = this.getItem(position);
        ((TransactionHeaderViewHolder) holder).bind(DebitCardTransactionViewItem.from((DebitCardTransaction)item, this.dep));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same holder type.
        return new TransactionHeaderViewHolder(parent, this.onItemClick);
    }
}
