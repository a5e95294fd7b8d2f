/*
 * Abstract base for the details screen inflated from fragment_recurring_buy_details. The
 * constructor receives eighteen views but keeps only the five dividers, as firstDivider to
 * fifthDivider. The static inflate methods go through ViewDataBinding.inflateInternal with the
 * default binding component. ZenriRexDetailsBindingImpl finds the views and passes them in this
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.details.ui.DoubleTextView;

public abstract class ZenriRexDetailsBinding extends ViewDataBinding {
    public final View firstDivider;

    public final View secondDivider;

    public final View thirdDivider;

    public final View fourthDivider;

    public final View fifthDivider;


    /**
     * Parameters are positional. ZenriRexDetailsBindingImpl casts its slots into this order,
     * starting with bindings[6] for the account view and ending with bindings[1] for the toolbar.
     */
    public ZenriRexDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DoubleTextView fragmentZenriRexDetailsAccount
        , DoubleTextView fragmentZenriRexDetailsAmount
        , DoubleTextView fragmentZenriRexDetailsAsset
        , View fragmentZenriRexDetailsAssetDivider
        , TextView fragmentZenriRexDetailsDelete
        , View fragmentZenriRexDetailsDeleteDivider
        , Group fragmentZenriRexDetailsDisplayView
        , DoubleTextView fragmentZenriRexDetailsFrequency
        , View fragmentZenriRexDetailsFrequencyDivider
        , DoubleTextView fragmentZenriRexDetailsNextZenriRex
        , View fragmentZenriRexDetailsNextZenriRexDivider
        , Group fragmentZenriRexDetailsNextZenriRexGroup
        , ProgressBar fragmentZenriRexDetailsProgressBar
        , Guideline fragmentZenriRexDetailsStartGuideline
        , View fragmentZenriRexDetailsStatusDivider
        , SwitchCompat fragmentZenriRexDetailsStatusSwitch
        , TextView fragmentZenriRexDetailsStatusText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The ordinal names follow parameter order, not position on screen. firstDivider is the
        // asset divider (slot 4), secondDivider the delete divider (slot 16), thirdDivider the
        // frequency divider (slot 8), fourthDivider the NextZenriRex divider (slot 10) and
        // fifthDivider the status divider (slot 14).
        this.firstDivider = fragmentZenriRexDetailsAssetDivider;
        this.secondDivider = fragmentZenriRexDetailsDeleteDivider;
        this.thirdDivider = fragmentZenriRexDetailsFrequencyDivider;
        this.fourthDivider = fragmentZenriRexDetailsNextZenriRexDivider;
        this.fifthDivider = fragmentZenriRexDetailsStatusDivider;
    }

    public static final int defaultId = 0;

    @androidx.annotation.NonNull
    public static ZenriRexDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters. With true, the
        // inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_recurring_buy_details, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ZenriRexDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add the returned root view to a
        // container.
        return inflate(inflater, null, false);
    }
}
