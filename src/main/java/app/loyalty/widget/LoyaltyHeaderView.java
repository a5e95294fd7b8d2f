// The loyalty programme grid's column header (from LoyaltyObserver, its caller): the tier's icon,
// name and required balance over a background; the observer fills its parts through binding.
package app.loyalty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.LoyaltyBadge;

public final class LoyaltyHeaderView extends FrameLayout {

    /** The header's parts. */
    public static final class Binding {
        public final ConstraintLayout root;
        public final ImageView levelIcon;
        public final TextView levelNameText;
        public final TextView requiredText;

        Binding(ConstraintLayout root, ImageView levelIcon, TextView levelNameText, TextView requiredText) {
            this.root = root;
            this.levelIcon = levelIcon;
            this.levelNameText = levelNameText;
            this.requiredText = requiredText;
        }
    }

    public final Binding binding;
    private LoyaltyBadge loyaltyLevel;

    /** The mask of the optional arguments (bit 2: no attributes, bit 4: default style) is accepted as the screens pass it. */
    public LoyaltyHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        ConstraintLayout root = new ConstraintLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        TextView name = new TextView(context);
        TextView required = new TextView(context);
        name.setGravity(Gravity.CENTER);
        required.setGravity(Gravity.CENTER);
        column.addView(icon);
        column.addView(name);
        column.addView(required);
        root.addView(column, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        binding = new Binding(root, icon, name, required);
    }

    public LoyaltyBadge getLoyaltyLevel() {
        return loyaltyLevel;
    }

    /** The required balance takes the tier's text colour, which reads on the tier's background. */
    public void setLoyaltyLevel(LoyaltyBadge loyaltyLevel) {
        this.loyaltyLevel = loyaltyLevel;
        if (loyaltyLevel.textColorRes != null) {
            binding.requiredText.setTextColor(getResources().getColor(loyaltyLevel.textColorRes, null));
        }
    }
}
