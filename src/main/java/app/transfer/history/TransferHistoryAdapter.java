/*
 * Lists transfers as paged rows with a progress or error footer. Layout resource ids double as
 * view types: getItemViewType picks one per position, onCreateViewHolder maps it to a holder, and
 * onBindViewHolder fills data rows with transfers and error rows with a fixed message and the
 * retry callback. Taps on data rows reach onItemClick through each transfer holder.
 */
package app.transfer.history;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.state.ResultStateUtils;
import app.transfers.state.ResultState;

import com.ralrotec.R;
import com.ralrotec.data.network.data.Transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransferHistoryAdapter extends LoadMoreAdapter<Transfer, RecyclerView.ViewHolder> {

    /**
     * Rows count as the same transfer when their ids match and as unchanged when the whole objects
     * are equal, so a transfer that keeps its id but changes a field is updated in place rather
     * than replaced.
     */
    public final static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Transfer oldItem2 = (Transfer) oldItem;
            Transfer newItem2 = (Transfer) newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            return Intrinsics.areEqual(oldItem2.getId(), newItem2.getId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Transfer oldItem2 = (Transfer) oldItem;
            Transfer newItem2 = (Transfer) newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            return Intrinsics.areEqual(oldItem2, newItem2);
        }
    };
    public final Function1<Transfer, Unit> onItemClick;
    public final Function0<Unit> onRetry;

    @Override
    public int getItemViewType(int position) {
        // getItemCount includes the footer, so the last position is the footer only while
        // showsFooter holds. For 5 transfers in such a state, positions 0 to 4 are item_order, and
        // position 5 is item_progress for an Idle state or item_error for any other state.
        return ResultStateUtils.showsFooter(loadState)
                && position >= getItemCount() - 1
                ? (loadState instanceof ResultState.Idle
                ? R.layout.item_progress : R.layout.item_error)
                : R.layout.item_order;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof TransferViewHolder) {
            // getItem yields null at the footer position, and in that case the row is left
            // unbound.
            Transfer it = getItem(position);
            if (it != null) {
                TransferViewHolder transferViewHolder = (TransferViewHolder) holder;
                transferViewHolder.bind(it);
                return;
            }
            return;
        }
        if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(R.string.history_error_occurred, this.onRetry);
            return;
        }
        if (holder instanceof ProgressViewHolder) {
            // The progress footer has nothing to bind.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            // item_order selects the transfer holder, which inflates its own item_transfer layout;
            // any type other than the two known ones gets the error holder.
            case R.layout.item_order:
                return new TransferViewHolder(parent, this.onItemClick);
            case R.layout.item_progress:
                return new ProgressViewHolder(parent);
            default:
                return new ErrorViewHolder(parent);
        }
    }

    public TransferHistoryAdapter(Function1<? super Transfer, Unit> onItemClick, Function0<Unit> onRetry) {
        super(DIFF_CALLBACK);
        // The cast drops the wildcard so the callback fits the field's exact type; every transfer
        // holder created later receives this callback.
        this.onItemClick = (Function1) onItemClick;
        this.onRetry = onRetry;
    }
}
