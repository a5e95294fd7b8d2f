/*
 * Paging adapter that can append one footer row after its data items, shown whenever
 * ResultStateUtils.showsFooter reports it for the current load state. The row count, the item
 * lookup and the change notifications all read loadState. setLoadState emits the matching insert,
 * remove or change for the footer slot, so assigning the field directly would skip those
 * notifications.
 */
package app.transfer.history;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.PagingAdapter;
import app.state.ResultStateUtils;
import app.transfers.state.ResultState;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingAdapter<T, VH> {
    public ResultState loadState;

    public LoadMoreAdapter(DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
        // The initial state is a success value; whether it shows a footer is up to showsFooter.
        this.loadState = new ResultState.Success(0);
        Intrinsics.checkNotNullParameter(diffUtil, "diffUtil");
    }

    public final void setLoadState(ResultState newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        // An equal state is ignored, so repeated calls emit no notifications.
        if (Intrinsics.areEqual(loadState, newState)) {
            return;
        }
        boolean newShowsFooter = ResultStateUtils.showsFooter(newState);
        boolean previousShowsFooter = ResultStateUtils.showsFooter(loadState);
        // The new state is stored before notifying, so getItemCount already reports the new row
        // count when RecyclerView asks for it.
        loadState = newState;
        // The footer row sits right after the last data item.
        int lastIndex = super.getItemCount();
        // Example with 10 data items: a footer that stays visible is updated at index 10, one that
        // disappears is removed at 10, and one that appears is inserted at 10. With no footer
        // before or after, nothing is notified.
        if (previousShowsFooter && newShowsFooter) {
            notifyItemChanged(lastIndex);
        } else if (previousShowsFooter && !newShowsFooter) {
            notifyItemRemoved(lastIndex);
        } else if (!previousShowsFooter && newShowsFooter) {
            notifyItemInserted(lastIndex);
        }
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the data count, which is the footer slot, return null instead of
        // reaching the paged list.
        return position < super.getItemCount() ? super.getItem(position) : null;
    }

    @Override
    public int getItemCount() {
        // One extra row for the loading or error footer.
        return super.getItemCount() + (ResultStateUtils.showsFooter(loadState) ? 1 : 0);
    }
}
