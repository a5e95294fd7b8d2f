/*
 * Base of the registration address binding, and it keeps one view. The constructor takes all nine
 * layout views but stores just the subtitle, after ViewDataBinding takes the binding component,
 * root and field count. Both inflate methods use fragment_registration_address with the default
 * component; the one-argument form passes no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Base of the registration address binding. The fragment finds the form views by id; only the
 * subtitle is read through the binding.
 */
public abstract class FragmentRegistrationAddressBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;

    /**
     * Subclasses must pass views in this order. Whatever TextView arrives in the subTitle position
     * becomes subtitleText, so a swap there changes which text the fragment reads.
     */
    public FragmentRegistrationAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoCompleteTextView addressEditText, AppCompatButton confirmButton, VoyagerTextInputLayout formApt
        , VoyagerTextInputLayout formCity, VoyagerTextInputLayout formPostalCode
        , AppCompatSpinner stateSpinner, TextView subTitle, ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subTitle;
    }

    @androidx.annotation.NonNull
    public static FragmentRegistrationAddressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view comes back
        // unattached.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_address, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentRegistrationAddressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
