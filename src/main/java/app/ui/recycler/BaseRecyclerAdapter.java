/*
 * Adapter base backed by a mutable list. It binds each position's item through BaseViewHolder and
 * moves a holder's own lifecycle to stopped when the holder is recycled.
 */
package app.ui.recycler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    @NonNull
    public final List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewRecycled(viewHolder);
        // a recycled holder's own lifecycle is moved to stopped
        viewHolder.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
