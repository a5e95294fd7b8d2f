/*
 * Abstract binding for a PIN entry screen. A subclass supplies the mapped views, and the
 * constructor stores six of them as public final fields. Two inflate overloads create the
 * fragment_registration_phone_verify layout through the library with the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public abstract class PinEntryBinding extends ViewDataBinding {
    public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, PinEntryEditText pinEntryEditText, AppCompatButton continueButton, TextView passwordSubTitle, ProgressBar progressBar, ConstraintLayout rootLayout, TextView passwordTitle, Toolbar toolbar) {
        // The library constructor has to run before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.passwordSubTitle = passwordSubTitle;
        this.resendCodeButton = passwordTitle;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.codeEditText = pinEntryEditText;
    }

    public static final int defaultIndex = 0;
    // Views
    public final AppCompatButton continueButton;
    public final TextView resendCodeButton;
    public final TextView passwordSubTitle;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final PinEntryEditText codeEditText;

    @androidx.annotation.NonNull
    public static PinEntryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the binding the library creates for that layout has
        // to extend PinEntryBinding.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_phone_verify, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static PinEntryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to place the returned
        // root view itself.
        return inflate(inflater, null, false);
    }
}
