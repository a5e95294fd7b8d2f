/*
 * Abstract data-binding base for the debit card home screen. It holds final references to views of
 * the fragment_debit_card_home layout, plus three nested bindings for its included layouts, all
 * assigned once in the constructor. DebitCardHomeBindingImpl locates the views, passes them in by
 * position and then drives rebinding. The static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.debit.home.DebitCardHomeViewModel;
import com.ralrotec.ui.details.presentation.FlippableTextView;

public abstract class DebitCardHomeBinding extends ViewDataBinding {
    public final AppCompatButton addFundsButton;

    public final TextView addFundsText;

    public final AppBarLayout appBarLayout;

    public final FlippableTextView availableBalanceText;

    public final ConstraintLayout bottomContentContainer;

    public final View bottomContentFadingEdge;

    public final ConstraintLayout buttonContainer;

    public final ConstraintLayout cardContentContainer;

    public final NestedScrollView debitCardHomeSv;

    public final View topBackground;

    public final TextView howToFundText;

    public final ProgressBar loadingSpinner;

    public final TextView manageCardText;

    public final FlippableTextView totalBalanceText;

    public final TextView totalLabelText;

    public final ImageView coinIcon;

    /**
     * Unlike the view fields, these three hold bindings of included layouts.
     * DebitCardHomeBindingImpl registers them as contained bindings and forwards invalidation,
     * pending checks and execution to them.
     */
    public final CardStatusBaseBinding statusBinding;

    public final ListContentBindingBase transactionsBinding;

    public final ImageTextBaseBinding rewardsBinding;

    /**
     * Arguments are positional: DebitCardHomeBindingImpl casts entries of its mapped array into
     * this exact order, for example addFundsButton from slot 31 and scrollView from slot 11.
     * Adding, removing or reordering a parameter must be matched there.
     */
    public DebitCardHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton addFundsButton
        , TextView addFundsText
        , AppBarLayout appBarLayout
        , FlippableTextView availableBalanceText
        , ConstraintLayout bottomContentContainer
        , View bottomContentFadingEdge
        , Barrier cardImageBarrier
        , ConstraintLayout buttonContainer
        , ConstraintLayout cardContentContainer
        , NestedScrollView scrollView
        , View topBackground
        , ImageView debitCardImage
        , CardStatusBaseBinding statusBinding
        , Barrier transactionBarrier
        , ListContentBindingBase transactionsBinding
        , ImageTextBaseBinding rewardsBinding
        , Guideline horizontalGuidelineTop
        , TextView howToFundText
        , ProgressBar loadingSpinner
        , TextView manageCardText
        , TextView screenTitleText
        , Toolbar toolbar
        , FlippableTextView totalBalanceText
        , TextView totalLabelText
        , ImageView coinIcon
        , TextView usdCoinAvailableText
        , Guideline verticalGuidelineButtonContainerEnd
        , Guideline verticalGuidelineButtonContainerStart
        , Guideline verticalGuidelineEnd
        , Guideline verticalGuidelineRootEnd
        , Guideline verticalGuidelineRootStart
        , Guideline verticalGuidelineStart
    ) {
        // The local field count is the number of observed fields the base tracks.
        // DebitCardHomeBindingImpl passes 3, one for each nested binding handled in its
        // onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.addFundsButton = addFundsButton;
        this.addFundsText = addFundsText;
        this.appBarLayout = appBarLayout;
        this.availableBalanceText = availableBalanceText;
        this.bottomContentContainer = bottomContentContainer;
        this.bottomContentFadingEdge = bottomContentFadingEdge;
        this.buttonContainer = buttonContainer;
        this.cardContentContainer = cardContentContainer;
        // The scroll view is exposed under the field name debitCardHomeSv, although the parameter
        // is called scrollView.
        this.debitCardHomeSv = scrollView;
        this.topBackground = topBackground;
        this.statusBinding = statusBinding;
        this.transactionsBinding = transactionsBinding;
        this.rewardsBinding = rewardsBinding;
        this.howToFundText = howToFundText;
        this.loadingSpinner = loadingSpinner;
        this.manageCardText = manageCardText;
        this.totalBalanceText = totalBalanceText;
        this.totalLabelText = totalLabelText;
        this.coinIcon = coinIcon;
    }

    /**
     * Concrete bindings supply the body. In DebitCardHomeBindingImpl it is empty, and its layout
     * declares no variables.
     */
    public abstract void setViewModel(DebitCardHomeViewModel viewModel);

    public static final int defaultId = 0;

    @androidx.annotation.NonNull
    public static DebitCardHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters. With
        // attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_card_home, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DebitCardHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root view has no layout parameters
        // from a container until the caller adds it to one.
        return inflate(inflater, null, false);
    }
}
