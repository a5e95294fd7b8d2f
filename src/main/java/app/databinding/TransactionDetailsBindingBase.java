/*
 * Abstract holder for the views of the fragment_debit_card_transaction_details layout: the
 * constructor initialises ViewDataBinding and copies the view parameters into public final fields.
 * Two static inflate overloads create the layout with its binding through the default component,
 * and subclasses such as TransactionDetailsBinding supply the views in the constructor's parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.details.ui.DoubleTextView;

public abstract class TransactionDetailsBindingBase extends ViewDataBinding {

    public final DoubleTextView amountView;
    public final DoubleTextView completedOnTextView;
    public final ConstraintLayout contentLayout;
    public final DoubleTextView initiatedOnTextView;
    public final ProgressBar loadingSpinner;
    public final DoubleTextView merchantCityStateTextView;
    public final DoubleTextView merchantTextView;
    public final DoubleTextView statusTextView;
    /**
     * These four dividers have shorter names than their ids: amountDateDivider holds
     * transactionDetailsAmountDateDivider, dateMerchantDivider holds
     * transactionDetailsDateMerchantDivider, statusDivider holds
     * transactionDetailsStatusTextViewDivider and typeSourceDivider holds
     * transactionDetailsTypeSourceDivider.
     */
    public final View amountDateDivider;
    public final View dateMerchantDivider;
    public final View statusDivider;
    public final View typeSourceDivider;
    /**
     * Filled from the uuidCopyButton parameter; the field keeps the view id's name,
     * transactionDetailsUUIDCopyBtn.
     */
    public final ImageView transactionDetailsUUIDCopyBtn;
    public final DoubleTextView uuidText;
    /**
     * Holds the transactionMerchantToUUIDDivider view, which the subclass passes from
     * bindings[18].
     */
    public final View merchantUuidDivider;
    public final DoubleTextView typeView;
    public final View uuidDivider;

    /**
     * Callers must keep this exact order: many parameters share a type, so a swap still compiles
     * but puts views in the wrong fields.
     */
    public TransactionDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                            DoubleTextView amountView, DoubleTextView completedOnTextView, ConstraintLayout contentLayout,
                                            Guideline guideline, DoubleTextView initiatedOnTextView, ProgressBar loadingSpinner,
                                            Barrier merchantBottomBarrier, DoubleTextView merchantCityStateTextView,
                                            DoubleTextView merchantTextView, DoubleTextView sourceView, DoubleTextView statusTextView,
                                            Toolbar toolbar, View amountDateDivider, View dateMerchantDivider, View statusDivider,
                                            View typeSourceDivider, ImageView uuidCopyButton, DoubleTextView uuidText,
                                            View merchantUuidDivider, DoubleTextView typeView, View uuidDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.completedOnTextView = completedOnTextView;
        this.contentLayout = contentLayout;
        this.initiatedOnTextView = initiatedOnTextView;
        this.loadingSpinner = loadingSpinner;
        this.merchantCityStateTextView = merchantCityStateTextView;
        this.merchantTextView = merchantTextView;
        this.statusTextView = statusTextView;
        this.amountDateDivider = amountDateDivider;
        this.dateMerchantDivider = dateMerchantDivider;
        this.statusDivider = statusDivider;
        this.typeSourceDivider = typeSourceDivider;
        this.transactionDetailsUUIDCopyBtn = uuidCopyButton;
        this.uuidText = uuidText;
        this.merchantUuidDivider = merchantUuidDivider;
        this.typeView = typeView;
        this.uuidDivider = uuidDivider;
    }

    public static final int DEFAULT_ID = 0;

    @androidx.annotation.NonNull
    public static TransactionDetailsBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Binds with DataBindingUtil's default component, and attachToRoot decides whether the
        // inflated root is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_card_transaction_details, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TransactionDetailsBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to add the view.
        return inflate(inflater, null, false);
    }
}
