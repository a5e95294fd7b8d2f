/*
 * Binds a list of loyalty reward items into RecyclerView rows inflated from a three-text layout.
 * Each row gets a title from the item's key, a subtitle from its value, and an optional detail
 * line. The adapter keeps the given list reference, so the row count follows its current size.
 * Changes to the list need the usual notify calls.
 */
package loyalty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThreeTextBinding;

import com.ralrotec.R;

import java.util.List;

import loyalty3.LoyaltyRewardListItem;

public final class LoyaltyRewardsAdapter extends RecyclerView.Adapter<LoyaltyRewardsAdapter.RewardViewHolder> {
    public final List<LoyaltyRewardListItem> rewards;

    public LoyaltyRewardsAdapter(List<LoyaltyRewardListItem> data) {
        super();
        this.rewards = data;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        // position comes from RecyclerView and is always within 0 to getItemCount minus 1.
        LoyaltyRewardListItem loyaltyReward = rewards.get(position);
        holder.binding.title.setText(loyaltyReward.key);
        holder.binding.subtitle.setText(loyaltyReward.value);
        String detail = loyaltyReward.getDetail();
        // The detail line is only shown when there is text for it
        if (detail != null && detail.length() > 0) {
            holder.binding.detail.setText(loyaltyReward.getDetail());
            holder.binding.detail.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so a row that earlier showed a detail must be hidden explicitly,
            // and GONE also frees its space. For example, a row reused for an item with an empty
            // detail would otherwise keep the old text visible.
            holder.binding.detail.setVisibility(View.GONE);
        }
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because RecyclerView adds the row view itself.
        ThreeTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.loyalty_reward_explained_list_item, parent, false, component);
        return new RewardViewHolder(binding);
    }

    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final ThreeTextBinding binding;

        public RewardViewHolder(ThreeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
