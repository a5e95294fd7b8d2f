package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.details.ui.DoubleTextView;

/**
 * Exposes only the plain View parameters, as mRow1 to mRow11.
 */
public abstract class DoubleTextDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final View mRow1;
    @NonNull
    public final View mRow10;
    @NonNull
    public final View mRow11;
    @NonNull
    public final View mRow2;
    @NonNull
    public final View mRow3;
    @NonNull
    public final View mRow4;
    @NonNull
    public final View mRow5;
    @NonNull
    public final View mRow6;
    @NonNull
    public final View mRow7;
    @NonNull
    public final View mRow8;
    @NonNull
    public final View mRow9;

    public DoubleTextDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DoubleTextView accountTitle, AppCompatButton actionButton, DoubleTextView actionPayment, View actionPaymentDivider, Group actionPaymentGroup, View appFee, DoubleTextView bankName, View bankNameDivider, DoubleTextView bankTransferFee, DoubleTextView buyAmount, ImageView chartView, View crypto, View divider, Group dividerGroup, DoubleTextView feeFreeTrades, View fiatFundDivider, Group fiatFundGroup, ProgressBar holdingsProgress, DoubleTextView holdingsTotal, View networkFee, DoubleTextView networkFeeAmount, ImageView orderStateIcon, View price, View recurringDivider, Group recurringTradeGroup, DoubleTextView recurringTradeText, View root, TextView status, DoubleTextView stopLimit, DoubleTextView stopPrice, TextView tabAbout, TextView tabRead, Toolbar toolbar, View transfer, DoubleTextView transferAmount, DoubleTextView transferDate) {
        super(_bindingComponent, _root, _localFieldCount);
        // Rows are numbered by the alphabetical order of the plain View parameters, not by screen
        // position. For example, mRow1 is actionPaymentDivider and mRow11 is transfer.
        this.mRow1 = actionPaymentDivider;
        this.mRow2 = appFee;
        this.mRow3 = bankNameDivider;
        this.mRow4 = crypto;
        this.mRow5 = divider;
        this.mRow6 = fiatFundDivider;
        this.mRow7 = networkFee;
        this.mRow8 = price;
        this.mRow9 = recurringDivider;
        // mRow10 is the parameter named root, not the _root passed to the super constructor.
        this.mRow10 = root;
        this.mRow11 = transfer;
    }
}
