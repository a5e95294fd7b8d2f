/*
 * Base for the recurring-buy creation screen's binding, and it keeps no view references. Its
 * constructor accepts every view of the layout but passes only the binding component, root and
 * field count to ViewDataBinding. The two inflate methods create it from
 * fragment_create_recurring_buy with the default binding component; the shorter one gives no
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ralrotec.ui.custom.SlideButton;

/**
 * Base of the create recurring buy binding. The fragment finds these views by id, so none is kept
 * in a field; the parameters follow the layout's ids in alphabetical order.
 */
public abstract class CreateZenriRexBindingBase extends ViewDataBinding {

    /**
     * A subclass must still pass the views in this order. Many of them share a type, so swapping
     * two of them compiles without error.
     */
    public CreateZenriRexBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountFrom, TextView accountFromHint, ImageView accountFromWarning, EditText amount
        , TextView amountSign, TextView buttonText, Chip chip1000Usd, Chip chip100Usd, Chip chip500Usd
        , View chipsBackground, TextView dailyDepositLimit, View dividerFrom, View dividerTimeFrame
        , Guideline guideEnd, Guideline guideStart, Barrier hintsEndBarrier, ProgressBar progressBar
        , TextView slideArrowBackground, SlideButton slideButton, FrameLayout slideContainer
        , TextView timeFrame, TextView timeFrameHint, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static CreateZenriRexBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_create_recurring_buy, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CreateZenriRexBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with a null root and attachToRoot false, so the returned
        // view has no parent yet.
        return inflate(inflater, null, false);
    }
}
