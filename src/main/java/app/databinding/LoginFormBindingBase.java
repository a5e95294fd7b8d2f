/*
 * Abstract holder for the login form's views: the constructor initialises ViewDataBinding and
 * stores each view parameter in the public final field of the same name, which callers use to
 * reach the form.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public abstract class LoginFormBindingBase extends ViewDataBinding {

    public final TextView forgotPasswordTextView;
    /**
     * Holds the view with id form_email; passwordInput holds form_password.
     */
    public final VoyagerTextInputLayout emailInput;
    public final VoyagerTextInputLayout passwordInput;
    public final AppCompatButton loginButton;
    public final ProgressBar progressBar;
    public final View scrollableBackground;
    public final Toolbar toolbar;

    /**
     * Views are taken in this fixed order, and LoginFormBinding reorders its bindings array to
     * match it.
     */
    public LoginFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView forgotPasswordTextView, VoyagerTextInputLayout emailInput,
                                   VoyagerTextInputLayout passwordInput, AppCompatButton loginButton,
                                   ProgressBar progressBar, View scrollableBackground, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.scrollableBackground = scrollableBackground;
        this.toolbar = toolbar;
    }

    public static final int DEFAULT_ID = 0;

}
