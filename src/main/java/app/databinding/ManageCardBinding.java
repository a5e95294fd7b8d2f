/*
 * Abstract binding for the fragment_manage_debit_card layout. Its public fields expose the
 * account-details rows, the support and legal rows with their dividers, a beta-user Group and a
 * loading spinner. The constructor receives thirty views in a fixed order and stores twenty-two;
 * the titles, app bar, toolbar and content container are accepted but not kept. Two inflate
 * overloads build it through the default data binding component, the shorter one with no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ManageCardBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout accountDetailsContainer;
    public final ImageView accountDetailsQuestionButton;
    public final View accountDetailsSectionDivider;
    public final ImageView accountNumberCopyIcon;
    public final View accountNumberDivider;
    /**
     * The binding never writes text into accountNumberText or routingNumberText, so their contents
     * are set by callers.
     */
    public final TextView accountNumberText;
    public final TextView betaFeedback;
    public final View betaFeedbackDivider;
    public final TextView betaNonDisclosureAgreement;
    public final View betaNonDisclosureAgreementDivider;
    public final TextView cardHolderAgreement;
    public final View cardHolderAgreementDivider;
    public final TextView contactSupport;
    public final View contactSupportDivider;
    /**
     * This is a ConstraintLayout Group, so its visibility and elevation apply to every view it
     * references. Those views are listed in the layout, not here.
     */
    public final Group groupBetaUserContent;
    public final ProgressBar loadingSpinner;
    public final TextView privacyPolicy;
    public final View privacyPolicyDivider;
    public final ImageView routingNumberCopyIcon;
    public final TextView routingNumberText;
    public final TextView whatIsUsdc;
    public final View whatIsUsdcDivider;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The order of these thirty parameters is the contract with ManageCardBindingImpl, which
     * passes views by array index. Reordering here without matching it binds the wrong views or
     * throws ClassCastException.
     */
    public ManageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout accountDetailsContainer, ImageView accountDetailsQuestionButton, View accountDetailsSectionDivider, TextView accountDetailsTitle, ImageView accountNumberCopyIcon, View accountNumberDivider, TextView accountNumberText, TextView accountNumberTitle, AppBarLayout appbarLayout, TextView betaFeedback, View betaFeedbackDivider, TextView betaNonDisclosureAgreement, View betaNonDisclosureAgreementDivider, TextView cardHolderAgreement, View cardHolderAgreementDivider, TextView contactSupport, View contactSupportDivider, Group groupBetaUserContent, ProgressBar loadingSpinner, ConstraintLayout manageCardContent, TextView privacyPolicy, View privacyPolicyDivider, ImageView routingNumberCopyIcon, TextView routingNumberText, TextView routingNumberTitle, TextView supportSectionTitle, TextView titleTextView, Toolbar toolbar, TextView whatIsUsdc, View whatIsUsdcDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDetailsContainer = accountDetailsContainer;
        this.accountDetailsQuestionButton = accountDetailsQuestionButton;
        this.accountDetailsSectionDivider = accountDetailsSectionDivider;
        this.accountNumberCopyIcon = accountNumberCopyIcon;
        this.accountNumberDivider = accountNumberDivider;
        this.accountNumberText = accountNumberText;
        this.betaFeedback = betaFeedback;
        this.betaFeedbackDivider = betaFeedbackDivider;
        this.betaNonDisclosureAgreement = betaNonDisclosureAgreement;
        this.betaNonDisclosureAgreementDivider = betaNonDisclosureAgreementDivider;
        this.cardHolderAgreement = cardHolderAgreement;
        this.cardHolderAgreementDivider = cardHolderAgreementDivider;
        this.contactSupport = contactSupport;
        this.contactSupportDivider = contactSupportDivider;
        this.groupBetaUserContent = groupBetaUserContent;
        this.loadingSpinner = loadingSpinner;
        this.privacyPolicy = privacyPolicy;
        this.privacyPolicyDivider = privacyPolicyDivider;
        this.routingNumberCopyIcon = routingNumberCopyIcon;
        this.routingNumberText = routingNumberText;
        this.whatIsUsdc = whatIsUsdc;
        this.whatIsUsdcDivider = whatIsUsdcDivider;
    }

    @androidx.annotation.NonNull
    public static ManageCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is a ManageCardBinding only if the data binding mapper registers a
        // ManageCardBinding subclass for this layout; otherwise the assignment fails at runtime.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_manage_debit_card, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ManageCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add the root view to a hierarchy.
        return inflate(inflater, null, false);
    }
}
