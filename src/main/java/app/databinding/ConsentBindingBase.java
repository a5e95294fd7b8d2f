/*
 * Holds the views of a screen with a title, two MaterialCheckBox options, several text views, a
 * divider, a button and a progress bar, for a subclass to fill and for screen code to read. It has
 * no binding logic of its own; a subclass supplies executeBindings and the dirty-flag handling
 * that ViewDataBinding requires.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ConsentBindingBase extends ViewDataBinding  {

    public static final int NONE = 0;
    public final AppCompatButton button;
    public final ConstraintLayout container;
    public final TextView createAccount;
    public final TextView login;
    public final MaterialCheckBox newsletterConsent;
    public final TextView password;
    public final View passwordDivider;
    public final ProgressBar progressBar;
    public final MaterialCheckBox termsCheck;
    public final TextView termsOfUse;
    public final TextView title;

    /**
     * Eleven of the passed views are stored, each from the parameter of the same name; the other
     * views are not kept by this class. Many parameters share a type (TextView, ConstraintLayout,
     * MaterialCheckBox), so swapping two arguments still compiles but wires the wrong view to a
     * field. localFieldCount goes straight to ViewDataBinding.
     */
    public ConsentBindingBase(Object dataBindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatButton button, ConstraintLayout container, ImageView imageView, TextView header, TextView title, Barrier newsletterConsentBarrier, MaterialCheckBox newsletterConsent, TextView login, View passwordDivider, TextView password, ProgressBar progressBar, TextView createAccount, TextView signUpInfo, MaterialCheckBox termsCheck, TextView termsOfUse, ConstraintLayout loginSignUpLayout, TextView privacyPolicy, Toolbar toolbar, Guideline start, Guideline end) {
        super(dataBindingComponent, root, localFieldCount);

        this.button = button;
        this.container = container;
        this.createAccount = createAccount;
        this.login = login;
        this.newsletterConsent = newsletterConsent;
        this.password = password;
        this.passwordDivider = passwordDivider;
        this.progressBar = progressBar;
        this.termsCheck = termsCheck;
        this.termsOfUse = termsOfUse;
        this.title = title;
    }
}
