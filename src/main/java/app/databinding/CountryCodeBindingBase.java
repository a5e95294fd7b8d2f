/*
 * Holds the views of a phone entry screen: a CountryCodePicker, a phone EditText, a continue
 * button, a progress bar and a toolbar. It also inflates that screen's layout into a binding. The
 * inflate overloads go through ViewDataBinding.inflateInternal with the default component, so the
 * object returned is the binding subclass registered for fragment_registration_phone.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

public abstract class CountryCodeBindingBase extends ViewDataBinding  {

    public static final int NONE = 0;
    public final AppCompatButton continueButton;
    public final CountryCodePicker countryCodePicker;
    public final TextView countrySelection;
    public final EditText phone;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    /**
     * continueButton is filled from the button parameter and countryCodePicker from container; the
     * other fields take the parameter of the same name.
     */
    public CountryCodeBindingBase(Object dataBindingComponent, View root, int localFieldCount, AppCompatButton button, CountryCodePicker container, TextView countrySelection, EditText phone, ProgressBar progressBar, Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);

        this.continueButton = button;
        this.countryCodePicker = container;
        this.countrySelection = countrySelection;
        this.phone = phone;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static CountryCodeBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with a null root the layout's
        // own root layout parameters are not applied.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_phone, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CountryCodeBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return inflate(inflater, null, false);
    }
}
