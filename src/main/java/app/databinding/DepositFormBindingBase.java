/*
 * Holds the views of a transfer form and inflates fragment_crypto_transfer_withdraw into a binding
 * for it. The views include EditText fields with nearby View and ImageView controls, a SlideButton
 * in a FrameLayout, a Group, dividers, a progress bar, a toolbar and several text views. It has no
 * binding logic; a subclass supplies executeBindings, and screen code reads the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.SlideButton;

public abstract class DepositFormBindingBase extends ViewDataBinding  {

    public static final int NONE = 0;
    public final EditText fragmentZalneLorWithdrawAccountTag;
    public final View fragmentZalneLorWithdrawAccountTagPasteBtn;
    public final ImageView fragmentZalneLorWithdrawAccountTagScanBtn;
    public final EditText fragmentZalneLorWithdrawAccountTo;
    public final View fragmentZalneLorWithdrawAccountToPasteBtn;
    public final ImageView fragmentZalneLorWithdrawAccountToScanBtn;
    public final TextView fragmentZalneLorWithdrawAll;
    public final EditText fragmentZalneLorWithdrawAmount;
    public final TextView amountLabel;
    public final View amountDivider;
    /**
     * A ConstraintLayout Group, so one visibility change on it applies to every view it
     * references.
     */
    public final Group fragmentZalneLorWithdrawDividerTagContent;
    public final View footerDivider;
    public final ProgressBar fragmentZalneLorWithdrawProgressBar;
    public final TextView fragmentZalneLorWithdrawSlideArrowBackground;
    public final SlideButton slideButton;
    public final FrameLayout buttonContainer;
    public final TextView summaryText;
    public final TextView noteText;
    /**
     * Receives the constructor's noteField EditText, not the noteText view.
     */
    public final EditText fragmentZalneLorWithdrawUSDAmount;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;

    /**
     * Parameters reach fields by position, not by matching name. nameField becomes
     * fragmentZalneLorWithdrawAccountTag, tagField becomes fragmentZalneLorWithdrawAccountTo,
     * errorTextView becomes fragmentZalneLorWithdrawAll, textView4 becomes
     * fragmentZalneLorWithdrawSlideArrowBackground and textView7 becomes hintText. The guidelines,
     * the barrier, textView1 to textView3, textView5, textView6, textView8 and contentContainer
     * are not stored. A subclass must pass views in exactly this order; many share EditText or
     * TextView, so a swap still compiles.
     */
    public DepositFormBindingBase(Object dataBindingComponent, View root, int localFieldCount, Guideline guideline1, Barrier barrier, EditText nameField, TextView textView1, View viewName, ImageView clearIcon, EditText tagField, TextView textView2, View tagDivider, ImageView clearTagIcon, TextView errorTextView, EditText amountField, TextView textView3, TextView amountLabel, View amountDivider, Group detailsGroup, View footerDivider, Guideline guideline2, Guideline guideline3, Guideline guideline4, ProgressBar progressBar, TextView textView4, SlideButton slideButton, FrameLayout buttonLayout, TextView summaryText, TextView noteText, EditText noteField, TextView textView5, TextView textView6, ConstraintLayout contentContainer, Toolbar toolBar, AppCompatTextView titleTv, AppCompatTextView subTitleTv, AppCompatTextView textView7, AppCompatTextView textView8) {
        super(dataBindingComponent, root, localFieldCount);

        this.fragmentZalneLorWithdrawAccountTag = nameField;
        this.fragmentZalneLorWithdrawAccountTagPasteBtn = viewName;
        this.fragmentZalneLorWithdrawAccountTagScanBtn = clearIcon;
        this.fragmentZalneLorWithdrawAccountTo = tagField;
        this.fragmentZalneLorWithdrawAccountToPasteBtn = tagDivider;
        this.fragmentZalneLorWithdrawAccountToScanBtn = clearTagIcon;
        this.fragmentZalneLorWithdrawAll = errorTextView;
        this.fragmentZalneLorWithdrawAmount = amountField;
        this.amountLabel = amountLabel;
        this.amountDivider = amountDivider;
        this.fragmentZalneLorWithdrawDividerTagContent = detailsGroup;
        this.footerDivider = footerDivider;
        this.fragmentZalneLorWithdrawProgressBar = progressBar;
        this.fragmentZalneLorWithdrawSlideArrowBackground = textView4;
        this.slideButton = slideButton;
        this.buttonContainer = buttonLayout;
        this.summaryText = summaryText;
        this.noteText = noteText;
        this.fragmentZalneLorWithdrawUSDAmount = noteField;
        this.toolbar = toolBar;
        this.titleText = titleTv;
        this.subtitleText = subTitleTv;
        this.hintText = textView7;
    }

    @androidx.annotation.NonNull
    public static DepositFormBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates through the default component; attachToRoot decides whether the new view joins
        // root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_crypto_transfer_withdraw, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DepositFormBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the caller attaches the returned root view.
        return inflate(inflater, null, false);
    }
}
