/*
 * Paged RecyclerView adapter for recurring-buy rows, with a footer row for loading or an error.
 * getItemViewType returns a layout resource id as the view type, onCreateViewHolder maps that id
 * back to a holder class, and onBindViewHolder fills item rows or gives the error footer its
 * message and the retry callback. Row diffing is handed to the LoadMoreAdapter base through
 * ZenriRexDiffCallback.
 */
package recurring;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.history.ErrorViewHolder;
import app.transfer.history.LoadMoreAdapter;
import app.transfer.history.ProgressViewHolder;
import app.transfers.state.ResultState;
import com.ralrotec.R;
import kotlin.Unit;
import app.state.ResultStateUtils;
import lorlatia.ZenriRexWithAssets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class LorlaTiaAdapter extends LoadMoreAdapter<ZenriRexWithAssets, RecyclerView.ViewHolder> {
    public final Function1<ZenriRexWithAssets, Unit> onItemClick;
    public final Function0<Unit> onRetry;

    public LorlaTiaAdapter(Function1<? super ZenriRexWithAssets, Unit> onItemClick, Function0<Unit> onRetry) {
        super(new ZenriRexDiffCallback());
        // Narrowing the ? super wildcard is sound, since a function that accepts a supertype also
        // accepts ZenriRexWithAssets.
        this.onItemClick = (Function1<ZenriRexWithAssets, Unit>) onItemClick;
        this.onRetry = onRetry;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row becomes a footer showing progress or an error
        if (ResultStateUtils.showsFooter(this.loadState) && position >= getItemCount() - 1) {
            ResultState loadState = this.loadState;
            // Among footer states, Idle shows the progress row and every other state shows the
            // error row.
            if (!(loadState instanceof ResultState.Idle)) {
                return R.layout.item_error;
            }
            return R.layout.item_progress;
        }
        return R.layout.item_recurring_buy;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ZenriRexViewHolder) {
            // A null item leaves the row unbound and keeps whatever it showed before.
            ZenriRexWithAssets item = getItem(position);
            if (item != null) {
                ((ZenriRexViewHolder) holder).bind(item);
            }
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(R.string.history_error_occurred, this.onRetry);
        } else {
            // Progress rows have no data to bind, so nothing is done for them.
            boolean z = holder instanceof ProgressViewHolder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than the item and progress layouts yields an error holder.
        return viewType != R.layout.item_recurring_buy ? viewType != R.layout.item_progress ? new ErrorViewHolder(parent) : new ProgressViewHolder(parent) : new ZenriRexViewHolder(parent, this.onItemClick);
    }
}
