/*
 * Abstract base binding for the debit card funding info layout. It inflates that layout through
 * the data binding runtime with the default component. The constructor receives six views from a
 * subclass but stores only one of them, the second argument, in titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBaseBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final TextView titleView;

    /**
     * Subclasses must pass the views in this fixed order. DebitCardFundingBinding passes its slot
     * 6 as the second argument, so that view is the one stored as titleView.
     */
    public AppBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout, TextView content
            , TextView titleView, ConstraintLayout containerLayout
            , TextView emailInputLayout, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = content;
    }

    /**
     * The returned object's runtime class is the binding registered for the layout; callers see it
     * typed as this base class.
     */
    @androidx.annotation.NonNull
    public static AppBarBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_card_funding_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
