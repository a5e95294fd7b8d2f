/*
 * Holds the views of the transfer details screen as final public fields, so callers reach them
 * without id lookups. A subclass maps the inflated layout into an array and passes the views
 * through the constructor, which stores each reference unchanged. The static inflate method is the
 * entry point: it inflates the layout through the data-binding library and returns the binding
 * typed as this class.
 */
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
 * Views of fragment_transfer_details, one field per view, named by its layout id (title is the
 * toolbar title, bound by tag). TransferDetailsBinding passes them in this order.
 */
public abstract class DoubleTextDetailsBinding extends ViewDataBinding {
    /**
     * Assigned in a static block, so it is not a compile-time constant and is not inlined into
     * classes that read it.
     */
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final DoubleTextView amountView;
    /**
     * Declared as AppCompatButton, so the layout must hold a compatible button at this id or the
     * subclass cast fails.
     */
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final DoubleTextView dateView;
    @NonNull
    public final View fragmentTransactionHashDivider;
    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views at once, so the
     * address rows can be hidden together.
     */
    @NonNull
    public final Group fragmentTransferDetailsAddressesGroup;
    @NonNull
    public final View fragmentTransferDetailsAmountDateDivider;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsAverageDailyBalance;
    @NonNull
    public final View fragmentTransferDetailsBottomDivider;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsForZenriRex;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsFromAddress;
    /**
     * Image view beside the sender address row; the recipient address has its own matching view.
     */
    @NonNull
    public final ImageView fragmentTransferDetailsFromAddressCopyBtn;
    @NonNull
    public final View fragmentTransferDetailsFromAddressDivider;
    @NonNull
    public final View fragmentTransferDetailsInterestDivider;
    /**
     * Interest rows and their divider can be shown or hidden as one unit through this group.
     */
    @NonNull
    public final Group fragmentTransferDetailsInterestGroup;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsInterestRate;
    @NonNull
    public final View fragmentTransferDetailsNoteDivider;
    /**
     * Lets the note row and its divider change visibility together.
     */
    @NonNull
    public final Group fragmentTransferDetailsNoteGroup;
    /**
     * The only progress indicator on the screen, held here so callers can show or hide it
     * directly.
     */
    @NonNull
    public final ProgressBar fragmentTransferDetailsProgressBar;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsRelatedOrder;
    @NonNull
    public final View fragmentTransferDetailsRelatedOrderDivider;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsToAddress;
    @NonNull
    public final ImageView fragmentTransferDetailsToAddressCopyBtn;
    @NonNull
    public final View fragmentTransferDetailsToAddressDivider;
    @NonNull
    public final View fragmentTransferDetailsTotalDivider;
    /**
     * Groups the transaction hash row with its divider.
     */
    @NonNull
    public final Group fragmentTransferDetailsTransactionHashGroup;
    @NonNull
    public final DoubleTextView fragmentTransferDetailsTransactionHashView;
    @NonNull
    public final View fragmentTransferDetailsTypeSourceDivider;
    @NonNull
    public final TextView labelTextView;
    @NonNull
    public final DoubleTextView noteView;
    @NonNull
    public final DoubleTextView sourceView;
    @NonNull
    public final TextView statusTextView;
    /**
     * Unlike most fields, this one is a plain TextView rather than a DoubleTextView.
     */
    @NonNull
    public final TextView title;
    /**
     * An appcompat Toolbar, so the hosting screen can use it as its action bar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View transactionDetailsStatusTextViewDivider;
    @NonNull
    public final DoubleTextView transactionIdView;
    @NonNull
    public final DoubleTextView typeView;

    /**
     * Parameters run alphabetically by layout id; subclasses must pass views in exactly this
     * order, because views of the same type would be silently swapped.
     */
    public DoubleTextDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DoubleTextView amountView, AppCompatButton cancelButton, DoubleTextView dateView, View fragmentTransactionHashDivider, Group fragmentTransferDetailsAddressesGroup, View fragmentTransferDetailsAmountDateDivider, DoubleTextView fragmentTransferDetailsAverageDailyBalance, View fragmentTransferDetailsBottomDivider, DoubleTextView fragmentTransferDetailsForZenriRex, DoubleTextView fragmentTransferDetailsFromAddress, ImageView fragmentTransferDetailsFromAddressCopyBtn, View fragmentTransferDetailsFromAddressDivider, View fragmentTransferDetailsInterestDivider, Group fragmentTransferDetailsInterestGroup, DoubleTextView fragmentTransferDetailsInterestRate, View fragmentTransferDetailsNoteDivider, Group fragmentTransferDetailsNoteGroup, ProgressBar fragmentTransferDetailsProgressBar, DoubleTextView fragmentTransferDetailsRelatedOrder, View fragmentTransferDetailsRelatedOrderDivider, DoubleTextView fragmentTransferDetailsToAddress, ImageView fragmentTransferDetailsToAddressCopyBtn, View fragmentTransferDetailsToAddressDivider, View fragmentTransferDetailsTotalDivider, Group fragmentTransferDetailsTransactionHashGroup, DoubleTextView fragmentTransferDetailsTransactionHashView, View fragmentTransferDetailsTypeSourceDivider, TextView labelTextView, DoubleTextView noteView, DoubleTextView sourceView, TextView statusTextView, TextView title, Toolbar toolbar, View transactionDetailsStatusTextViewDivider, DoubleTextView transactionIdView, DoubleTextView typeView) {
        // The base constructor runs first; every field below is final and must be assigned exactly
        // once before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.cancelButton = cancelButton;
        this.dateView = dateView;
        this.fragmentTransactionHashDivider = fragmentTransactionHashDivider;
        this.fragmentTransferDetailsAddressesGroup = fragmentTransferDetailsAddressesGroup;
        this.fragmentTransferDetailsAmountDateDivider = fragmentTransferDetailsAmountDateDivider;
        this.fragmentTransferDetailsAverageDailyBalance = fragmentTransferDetailsAverageDailyBalance;
        this.fragmentTransferDetailsBottomDivider = fragmentTransferDetailsBottomDivider;
        this.fragmentTransferDetailsForZenriRex = fragmentTransferDetailsForZenriRex;
        this.fragmentTransferDetailsFromAddress = fragmentTransferDetailsFromAddress;
        this.fragmentTransferDetailsFromAddressCopyBtn = fragmentTransferDetailsFromAddressCopyBtn;
        this.fragmentTransferDetailsFromAddressDivider = fragmentTransferDetailsFromAddressDivider;
        this.fragmentTransferDetailsInterestDivider = fragmentTransferDetailsInterestDivider;
        this.fragmentTransferDetailsInterestGroup = fragmentTransferDetailsInterestGroup;
        this.fragmentTransferDetailsInterestRate = fragmentTransferDetailsInterestRate;
        this.fragmentTransferDetailsNoteDivider = fragmentTransferDetailsNoteDivider;
        this.fragmentTransferDetailsNoteGroup = fragmentTransferDetailsNoteGroup;
        this.fragmentTransferDetailsProgressBar = fragmentTransferDetailsProgressBar;
        this.fragmentTransferDetailsRelatedOrder = fragmentTransferDetailsRelatedOrder;
        this.fragmentTransferDetailsRelatedOrderDivider = fragmentTransferDetailsRelatedOrderDivider;
        this.fragmentTransferDetailsToAddress = fragmentTransferDetailsToAddress;
        this.fragmentTransferDetailsToAddressCopyBtn = fragmentTransferDetailsToAddressCopyBtn;
        this.fragmentTransferDetailsToAddressDivider = fragmentTransferDetailsToAddressDivider;
        this.fragmentTransferDetailsTotalDivider = fragmentTransferDetailsTotalDivider;
        this.fragmentTransferDetailsTransactionHashGroup = fragmentTransferDetailsTransactionHashGroup;
        this.fragmentTransferDetailsTransactionHashView = fragmentTransferDetailsTransactionHashView;
        this.fragmentTransferDetailsTypeSourceDivider = fragmentTransferDetailsTypeSourceDivider;
        this.labelTextView = labelTextView;
        this.noteView = noteView;
        this.sourceView = sourceView;
        this.statusTextView = statusTextView;
        this.title = title;
        this.toolbar = toolbar;
        this.transactionDetailsStatusTextViewDivider = transactionDetailsStatusTextViewDivider;
        this.transactionIdView = transactionIdView;
        // Each assignment copies a reference, so the fields point at the same view objects held in
        // the inflated hierarchy.
        this.typeView = typeView;
    }

    /**
     * With a null root, LayoutInflater ignores attachToRoot and the caller must add the returned
     * root view itself.
     */
    @androidx.annotation.NonNull
    public static DoubleTextDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so any binding adapters it supplies
        // apply to this layout.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_transfer_details, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
