/*
 * Abstract binding for the fragment_crypto_interest layout, holding its content view, group,
 * market table, texts, progress bar, switch and toolbar as public final fields. Subclasses pass
 * the views through the constructor in a fixed order, and callers obtain an instance through one
 * of the two inflate methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.MarketTable;

public abstract class MarketBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final View mContentView;
    @NonNull
    public final Group mGroupView;
    @NonNull
    public final MarketTable mMarketTable;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    public final ProgressBar mProgressBar;
    /**
     * Holds the constructor's subtitleText argument.
     */
    @NonNull
    public final TextView fragmentWelneVexTermBtn;
    @NonNull
    public final TextView mDescriptionText;
    @NonNull
    public final SwitchCompat mSwitchToggle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this parameter order.
     */
    public MarketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentView, Group groupView, MarketTable marketTable, TextView titleText, ProgressBar progressBar, TextView subtitleText, TextView descriptionText, SwitchCompat switchToggle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContentView = contentView;
        this.mGroupView = groupView;
        this.mMarketTable = marketTable;
        this.mTitleText = titleText;
        this.mProgressBar = progressBar;
        this.fragmentWelneVexTermBtn = subtitleText;
        this.mDescriptionText = descriptionText;
        this.mSwitchToggle = switchToggle;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static MarketBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The inflated layout and its default component determine the concrete subclass that is
        // returned.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_crypto_interest, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static MarketBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so layout params from the root element are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }
}
