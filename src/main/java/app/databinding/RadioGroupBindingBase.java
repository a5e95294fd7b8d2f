/*
 * Abstract holder for the fragment_appearance layout's three radio-button options, exposed as
 * public final fields. Two static inflate overloads build the layout and its binding through the
 * default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerRadioButtonView;

public abstract class RadioGroupBindingBase extends ViewDataBinding {

    public final VoyagerRadioButtonView firstOption;
    public final VoyagerRadioButtonView secondOption;
    public final VoyagerRadioButtonView thirdOption;

    /**
     * firstOption, secondOption and thirdOption take the parameters of the same names, so callers
     * must pass the views in this signature's order.
     */
    public RadioGroupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ProgressBar progressBar, VoyagerRadioButtonView firstOption,
                                    VoyagerRadioButtonView secondOption, Toolbar toolbar,
                                    VoyagerRadioButtonView thirdOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    public static final int DEFAULT_ID = 0;

    @androidx.annotation.NonNull
    public static RadioGroupBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_appearance, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RadioGroupBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // There is no parent and no attaching, so the caller adds the returned root to a container
        // itself; without a parent, LayoutInflater does not apply the root's XML layout params.
        return inflate(inflater, null, false);
    }
}
