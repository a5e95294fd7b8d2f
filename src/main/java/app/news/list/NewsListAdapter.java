/*
 * Paged RecyclerView adapter for news items that can add one footer row after the paged items. The
 * public loadState field controls the footer: a state that is neither Success nor Loading adds it,
 * Idle as a progress row and any other state as an error row whose retry runs onRetry. Layout ids
 * serve as view types, so getItemViewType and onCreateViewHolder must stay in step.
 */
package app.news.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import app.transfer.history.ErrorViewHolder;
import app.transfer.history.ProgressViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.transfers.state.ResultState;

import app.news2.TopNewsItem;

import androidx.paging.PagedListAdapter;

public final class NewsListAdapter extends PagedListAdapter<TopNewsItem, RecyclerView.ViewHolder> {
    public static final NewsDiffCallback DIFF_CALLBACK = new NewsDiffCallback();
    public boolean hasMore = true;
    /**
     * Starts as Success, so no footer row is counted until another state is assigned.
     */
    public ResultState loadState = new ResultState.Success(0);
    public final Function1<TopNewsItem, Unit> onItemClick;
    public final Function0<Unit> onRetry;

    public static final class NewsDiffCallback extends DiffUtil.ItemCallback<TopNewsItem> {
        @Override
        public boolean areContentsTheSame(TopNewsItem topNewsItem, TopNewsItem topNewsItem2) {
            Intrinsics.checkNotNullParameter(topNewsItem, "oldItem");
            Intrinsics.checkNotNullParameter(topNewsItem2, "newItem");
            return Intrinsics.areEqual(topNewsItem, topNewsItem2);
        }

        @Override
        public boolean areItemsTheSame(TopNewsItem topNewsItem, TopNewsItem topNewsItem2) {
            Intrinsics.checkNotNullParameter(topNewsItem, "oldItem");
            Intrinsics.checkNotNullParameter(topNewsItem2, "newItem");
            // Identity is the link alone, so an item whose other fields changed under the same
            // link is treated as the same row with new content.
            return Intrinsics.areEqual(topNewsItem.link, topNewsItem2.link);
        }
    }

    public NewsListAdapter(Function1<? super TopNewsItem, Unit> onItemClick, Function0<Unit> onRetry) {
        super(DIFF_CALLBACK);
        this.onItemClick = (Function1<TopNewsItem, Unit>) onItemClick;
        this.onRetry = onRetry;
    }

    /**
     * Idle or any other non-Success, non-Loading state gives true and one extra row, while Success
     * and Loading give false.
     */
    public final boolean shouldShowFooter(ResultState resultState) {
        return !(resultState instanceof ResultState.Success) && !(resultState instanceof ResultState.Loading);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (shouldShowFooter(this.loadState) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 paged items and an Idle state the count is 11, so position 10 is item_progress
        // and positions 0 to 9 are item_news; a non-Idle footer state gives item_error instead.
        return (!shouldShowFooter(this.loadState) || position < getItemCount() - 1) ? R.layout.item_news : this.loadState instanceof ResultState.Idle ? R.layout.item_progress : R.layout.item_error;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof NewsViewHolder) {
            TopNewsItem topNewsItem = null;
            // The bounds check keeps the footer position away from getItem, and a placeholder that
            // getItem returns as null leaves the holder unbound.
            if (position < super.getItemCount()) {
                topNewsItem = getItem(position);
            }
            if (topNewsItem != null) {
                ((BaseViewHolder) holder).bind(topNewsItem);
            }
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(R.string.history_error_occurred, this.onRetry);
        } else if (holder instanceof ProgressViewHolder) {
            // The progress footer has nothing to bind.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type that is neither item_news nor item_progress falls through to an error
        // holder.
        return viewType != R.layout.item_news ? viewType != R.layout.item_progress ? new ErrorViewHolder(parent) : new ProgressViewHolder(parent) : new NewsViewHolder(parent, this.onItemClick);
    }
}
