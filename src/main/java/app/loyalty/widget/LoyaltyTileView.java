// One tile of the loyalty programme grid (from LoyaltyObserver, its caller): a reward of one tier,
// its value over its short description; the user's own tier is tinted with the tier's colour.
package app.loyalty.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrotec.R;

import loyalty3.LoyaltyRewardListItem;

public final class LoyaltyTileView extends FrameLayout {

    /** The tile's parts. */
    public static final class Binding {
        public final ConstraintLayout root;
        public final TextView valueText;
        public final TextView descriptionText;

        Binding(ConstraintLayout root) {
            this.root = root;
            this.valueText = root.findViewById(R.id.valueTv);
            this.descriptionText = root.findViewById(R.id.shortDescriptionTv);
        }
    }

    public final Binding binding;

    /** The mask of the optional arguments (bit 2: no attributes, bit 4: default style) is accepted as the screens pass it. */
    public LoyaltyTileView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.loyalty_program_grid_tile, this, false);
        addView(root);
        binding = new Binding(root);
    }

    /**
     * Shows [item] as the reward of tier [level]; hidden tiles start transparent (the first load fades them
     * in); a highlight colour tints the user's own tier.
     */
    public void bind(LoyaltyRewardListItem item, int level, boolean hideTiles, Integer highlightColorRes) {
        binding.valueText.setText(item.value);
        binding.descriptionText.setText(item.key);
        binding.root.setTag(level);
        binding.root.setAlpha(hideTiles ? 0.0f : 1.0f);
        if (highlightColorRes != null) {
            binding.root.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(highlightColorRes, null)));
        }
    }
}
