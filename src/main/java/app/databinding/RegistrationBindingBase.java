/*
 * Holds the e-mail registration screen's views as public fields. Its static inflate methods build
 * the binding from the layout through the library's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Views of the e-mail registration screen. RegistrationBinding fills it from
 * fragment_registration_email.
 */
public abstract class RegistrationBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final AppCompatButton continueButton;
    @NonNull
    public final VoyagerTextInputLayout emailInput;
    @NonNull
    public final VoyagerTextInputLayout passwordInput;
    @NonNull
    public final VoyagerTextInputLayout promoInput;
    @NonNull
    public final TextView fragmentRegistrationEmailSubTitle;
    @NonNull
    public final TextView later;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View scrollableBackground;
    @NonNull
    public final MaterialCheckBox termsCheckBox;
    @NonNull
    public final TextView termsTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments bind by position. The form-named inputs are stored under the *Input fields; for
     * example, formPassword becomes passwordInput. The three inputs share one type, so a caller
     * must keep them in e-mail, password, promo order, because a swap would compile.
     */
    public RegistrationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout, AppCompatButton continueButton, VoyagerTextInputLayout formEmail
        , VoyagerTextInputLayout formPassword, VoyagerTextInputLayout formPromo
        , TextView fragmentRegistrationEmailSubTitle, TextView later, ProgressBar progressBar
        , View scrollableBackground, Barrier termsBarrier, MaterialCheckBox termsCheckBox
        , TextView termsTextView, TextView titleTextView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.continueButton = continueButton;
        this.emailInput = formEmail;
        this.passwordInput = formPassword;
        this.promoInput = formPromo;
        this.fragmentRegistrationEmailSubTitle = fragmentRegistrationEmailSubTitle;
        this.later = later;
        this.progressBar = progressBar;
        this.scrollableBackground = scrollableBackground;
        this.termsCheckBox = termsCheckBox;
        this.termsTextView = termsTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static RegistrationBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_registration_email with the default binding component. attachToRoot
        // follows the usual inflater rule: the inflated tree is added to root only when the flag
        // is true and root is not null.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_email, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RegistrationBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the root view itself. The
        // layout's root layout params are not resolved against a parent on this path.
        return inflate(inflater, null, false);
    }
}
