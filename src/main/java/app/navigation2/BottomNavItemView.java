/*
 * Inflates its item layout into itself and reads three resource ids from the styled attributes:
 * the root's id, the title text and the icon animation. It then rebuilds the root's constraints so
 * the icon sits above the title. Clicks on the root go to a FragmentClickDispatcher, but the root
 * starts non-clickable, and setClickDisabled switches that.
 */
package app.navigation2;

import app.databinding.LottieLoadingBinding;

import app.ui.util.ImageUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;


import ui.fragments.bindings.FragmentClickDispatcher;


/**
 * bottom nav item: a title and a lottie icon, configured from styled attributes
 */
public final class BottomNavItemView extends ConstraintLayout {

    // binding
    public final LottieLoadingBinding binding;

    // animation resource
    public final int animationResId;
    // title string res
    public final int titleResId;

    // id set on the item's root layout
    public final int containerId;

    // click handler
    public NavigationItemClickListener navigationItemClickedListener;

    // current click disabled state
    public boolean clickDisabled;

    public BottomNavItemView(Context context, AttributeSet attrs, int defStyle, int defaultsMask) {
        // bit 2 of defaultsMask drops attrs, bit 4 falls back to style 0
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
        // The local attrs is cleared as well, so the styled-attribute read below also ignores it
        // when bit 2 is set.
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        new LinkedHashMap<>();

        // inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // The final argument true attaches the inflated layout as a child of this view.
        binding = (LottieLoadingBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.voyager_bottom_navigation_item_view, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationItemView, 0, 0);

        // Indices follow the styleable's attribute order. An unset attribute yields -1, which as
        // an id equals View.NO_ID.
        containerId = ta.getResourceId(0, -1);
        titleResId = ta.getResourceId(1, -1);
        animationResId = ta.getResourceId(2, -1);

        ta.recycle();

        binding.rootLayout.setId(containerId);

        // An unset title leaves titleResId at -1, and getString then throws
        // Resources.NotFoundException, so the title attribute is required.
        binding.messageText.setText(getContext().getString(titleResId));

        // ConstraintSet addresses views by id, so the icon gets a generated id before clone copies
        // the layout's constraints.
        binding.animationView.setId(View.generateViewId());
        binding.animationView.setAnimation(animationResId);
        // Progress 1 shows the animation's last frame.
        binding.animationView.setProgress(1f);

        binding.rootLayout.setOnClickListener(new FragmentClickDispatcher(this, 2));

        // setOnClickListener makes the root clickable, so this call must come after it to keep the
        // item inactive until setClickDisabled(false).
        binding.rootLayout.setClickable(false);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);

        // packed vertical chain of title and icon between the parent's top and bottom
        int[] chainIds = CollectionsKt.toIntArray(
                CollectionsKt.listOf(binding.messageText.getId(), binding.animationView.getId())
        );
        // The list above always holds two ids, so this throw cannot fire as written.
        if (chainIds.length < 2) {
            throw new IllegalArgumentException("must have 2 or more widgets in a chain");
        }
        constraintSet.setVerticalChainStyle(chainIds[0], ConstraintSet.CHAIN_PACKED);
        constraintSet.connect(chainIds[0], ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
        // With two ids the loop runs once, linking the title's bottom and the icon's top to each
        // other.
        for (int i = 1; i < chainIds.length; i++) {
            int chainId = chainIds[i];
            constraintSet.connect(chainId, ConstraintSet.TOP, chainIds[i - 1], ConstraintSet.BOTTOM, 0);
            constraintSet.connect(chainIds[i - 1], ConstraintSet.BOTTOM, chainIds[i], ConstraintSet.TOP, 0);
        }
        constraintSet.connect(chainIds[chainIds.length - 1], ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);

        // These calls replace the anchors the chain set on the same sides. The icon ends up first,
        // with a gap of dpToPx(2) each way between it and the title, while the packed chain style
        // stays on the title's id.
        constraintSet.connect(binding.animationView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(binding.animationView.getId(), ConstraintSet.BOTTOM, binding.messageText.getId(), ConstraintSet.TOP, ImageUtils.dpToPx(2));
        constraintSet.connect(binding.messageText.getId(), ConstraintSet.TOP, binding.animationView.getId(), ConstraintSet.BOTTOM, ImageUtils.dpToPx(2));
        constraintSet.connect(binding.messageText.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

        constraintSet.applyTo(binding.rootLayout);
    }

    public final void setClickDisabled(boolean value) {
        clickDisabled = value;
        binding.rootLayout.setClickable(!value);
    }

    public final boolean getClickDisabled() {
        return clickDisabled;
    }

    public final void setNavigationItemClickedListener(final NavigationItemClickListener listener) {
        // Only stored here; nothing in this class calls the listener.
        navigationItemClickedListener = listener;
    }

    public final NavigationItemClickListener getNavigationItemClickedListener() {
        return navigationItemClickedListener;
    }

    public static final int DEFAULT_STYLE = 0;
}
