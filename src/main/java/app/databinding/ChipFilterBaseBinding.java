/*
 * Holds typed references to the views of the funds layout, so fragment code can reach them without
 * lookups. A concrete subclass passes every view to the constructor in a fixed order. Most are
 * stored in final non-null fields, and seven (a barrier, three guidelines and three text views)
 * are accepted but not kept. The static inflate() methods build the layout through the
 * data-binding library with its default component and return it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ralrotec.ui.custom.SlideButton;

public abstract class ChipFilterBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountFrom;

    @NonNull
    public final TextView accountTo;

    @NonNull
    public final TextView amountDescription;

    @NonNull
    public final TextView arrowBackground;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Chip chip1000Usd;

    @NonNull
    public final Chip chip100Usd;

    @NonNull
    public final Chip chip500Usd;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final EditText editAmount;

    @NonNull
    public final View fromClick;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SlideButton slideButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View toClick;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are taken by position, not by parameter name. titleText, subtitleText, valueText
     * and hintText become accountFrom, accountTo, amountDescription and arrowBackground. firstChip
     * to thirdChip become chip1000Usd, chip100Usd and chip500Usd. searchInput becomes editAmount,
     * overlayView becomes fromClick and footerDivider becomes toClick.
     */
    public ChipFilterBaseBinding(Object obj, View view, int localFieldCount,
                                    TextView titleText,
                                    TextView subtitleText,
                                    TextView valueText,
                                    TextView hintText,
                                    TextView errorText,
                                    Chip firstChip,
                                    Chip secondChip,
                                    Chip thirdChip,
                                    View topDivider,
                                    View middleDivider,
                                    View bottomDivider,
                                    EditText searchInput,
                                    Barrier rightChainBarrier,
                                    View overlayView,
                                    Guideline leftGuideline,
                                    Guideline startGuideline,
                                    Guideline endGuideline,
                                    ProgressBar progressBar,
                                    SlideButton slideButton,
                                    FrameLayout container,
                                    TextView selectionTextView,
                                    TextView filterHeaderText,
                                    TextView clearButton,
                                    TextView footerText,
                                    View footerDivider,
                                    Toolbar toolbar) {
        // localFieldCount passes through unchanged. It is the number of observable fields the
        // subclass will track.
        super(obj, view, localFieldCount);
        // Seven arguments are never stored: rightChainBarrier, leftGuideline, startGuideline,
        // endGuideline, selectionTextView, filterHeaderText and clearButton.
        this.accountFrom = titleText;
        this.accountTo = subtitleText;
        this.amountDescription = valueText;
        this.arrowBackground = hintText;
        this.errorText = errorText;
        this.chip1000Usd = firstChip;
        this.chip100Usd = secondChip;
        this.chip500Usd = thirdChip;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.editAmount = searchInput;
        this.fromClick = overlayView;
        this.progressBar = progressBar;
        this.slideButton = slideButton;
        this.container = container;
        this.footerText = footerText;
        this.toClick = footerDivider;
        this.toolbar = toolbar;
    }

    /**
     * Inflates R.layout.fragment_funds with the library's default binding component. root may be
     * null, and attachToRoot decides whether the inflated view is added to it.
     */
    @androidx.annotation.NonNull
    public static ChipFilterBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_funds, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @androidx.annotation.NonNull
    public static ChipFilterBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
