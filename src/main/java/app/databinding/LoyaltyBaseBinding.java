/*
 * Abstract binding base for the fragment_profile layout, which shows loyalty data: balance, level,
 * points, a level badge, captions, value labels, a progress bar and several layouts. The
 * constructor takes 29 view arguments and forwards the component, root and local field count to
 * ViewDataBinding. It then copies views into fields whose names differ from the parameter names.
 * The static inflate methods build the binding through inflateInternal with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.loyalty.LoyaltyLevelBadge;

public abstract class LoyaltyBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LoyaltyLevelBadge levelBadge;
    @NonNull
    public final TextView caption1;
    @NonNull
    public final TextView caption2;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView transferFunds;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final Barrier infoBarrier;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView warningIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive by position, so an added argument has to go in the matching place in every
     * subclass's super call. Here emailText precedes fullNameText, while the fields list nameText
     * first.
     */
    public LoyaltyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appbarLabel, RelativeLayout appbarLayout, TextView currentBalance,
        TextView currentLevel, TextView currentPoint, ConstraintLayout dashboardLayout,
        TextView emailText, TextView fullNameText, LinearLayout levelDetailsLayout,
        LoyaltyLevelBadge loyaltyLevelBadge, TextView nextLevelText, TextView nextThresholdText,
        ScrollView scrollView, TextView thresholdText, ProgressBar loadingBar,
        TextView loyaltyValueFiveLabel, TextView loyaltyValueFourLabel, TextView loyaltyValueLabel,
        TextView loyaltyValueOneText, Toolbar loyaltyInfoToolbar, TextView loyaltyValueThreeLabel,
        ConstraintLayout loyaltyValuesLayout, TextView loyaltyValueTwoText, Barrier loyaltyValuesTwoBarrier,
        ImageView loyaltyYearlyStatusText, TextView loyaltyYearlyStatusValues, ConstraintLayout myLoyaltyLayout,
        ImageView nextCategoryIcon, ImageView virtualCardIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        // headerText, balanceText, levelText and pointsText take appbarLabel, currentBalance,
        // currentLevel and currentPoint.
        this.headerText = appbarLabel;
        this.balanceText = currentBalance;
        this.levelText = currentLevel;
        this.pointsText = currentPoint;
        this.contentLayout = dashboardLayout;
        this.nameText = fullNameText;
        this.emailText = emailText;
        // linearLayout is the level-details layout, and levelBadge is the LoyaltyLevelBadge
        // argument.
        this.linearLayout = levelDetailsLayout;
        this.levelBadge = loyaltyLevelBadge;
        // caption1 and caption2 hold the next-level and next-threshold texts, and valueText holds
        // thresholdText.
        this.caption1 = nextLevelText;
        this.caption2 = nextThresholdText;
        this.scrollContainer = scrollView;
        this.valueText = thresholdText;
        this.progressBar = loadingBar;
        // label1, label2 and label3 take the five, four and plain value labels, in that order.
        // transferFunds takes loyaltyValueThreeLabel.
        this.label1 = loyaltyValueFiveLabel;
        this.label2 = loyaltyValueFourLabel;
        this.label3 = loyaltyValueLabel;
        this.transferFunds = loyaltyValueThreeLabel;
        this.infoLayout = loyaltyValuesLayout;
        this.infoBarrier = loyaltyValuesTwoBarrier;
        // footerLayout is myLoyaltyLayout and warningIcon is virtualCardIcon. To trace a view back
        // to the layout, search by the parameter name rather than the field name.
        this.footerLayout = myLoyaltyLayout;
        this.warningIcon = virtualCardIcon;
    }

    @androidx.annotation.NonNull
    public static LoyaltyBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the data binding library creates for fragment_profile. The view
        // is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_profile, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static LoyaltyBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root stays detached and gets no parent
        // layout parameters.
        return inflate(inflater, null, false);
    }
}
