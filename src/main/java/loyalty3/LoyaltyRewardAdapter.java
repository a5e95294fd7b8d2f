/*
 * Shows loyalty rewards as key and value rows in a RecyclerView. Each holder is inflated once in
 * onCreateViewHolder, which also sets fixed width ratios on both text views. onBindViewHolder then
 * only copies the key and value of the item at that position into those views. The item list is
 * held by reference, and its current size is the row count.
 */
package loyalty3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextItemBindingBase;


import com.ralrotec.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardAdapter extends RecyclerView.Adapter<LoyaltyRewardAdapter.RewardViewHolder> {

    /**
     * Keeps the generated binding so onBindViewHolder can set the key and value views directly,
     * with no view lookup on each bind.
     */
    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final TwoTextItemBindingBase binding;

        public RewardViewHolder(TwoTextItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Read on every bind and count. With mask bit 1 clear it is the caller's own list, so later
     * changes the caller makes to it show up in the rows.
     */
    public final List<LoyaltyRewardListItem> items;

    /**
     * Bit 1 of the mask selects a new empty list; otherwise the passed list is used.
     */
    public LoyaltyRewardAdapter(List list, int mask) {
        // Without bit 1, the passed list is used and the check below throws if it is null.
        List<LoyaltyRewardListItem> data = (mask & 1) != 0 ? new ArrayList<>() : list;
        Intrinsics.checkNotNullParameter(data, "data");
        this.items = data;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself.
        TwoTextItemBindingBase inflate = androidx.databinding.DataBindingUtil.inflate(from, R.layout.loyalty_reward_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        TextView textView = inflate.key;
        Intrinsics.checkNotNullExpressionValue(textView, "itemBinding.key");
        // The key gets ratio 0.3 and the value 0.7, which sum to 1.0.
        WidthRatio.setWidthRatio(textView, 0.3d);
        TextView textView2 = inflate.value;
        Intrinsics.checkNotNullExpressionValue(textView2, "itemBinding.value");
        WidthRatio.setWidthRatio(textView2, 0.7d);
        return new RewardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LoyaltyRewardListItem item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "loyaltyReward");
        holder.binding.key.setText(item.key);
        holder.binding.value.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
