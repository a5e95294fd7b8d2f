/*
 * Abstract base binding for the security verification code layout. It holds the continue button,
 * the description, the PIN entry field, the progress bar, the resend text, the toolbar and the
 * root layout as final fields. A subclass passes the seven views in a fixed order, and the
 * constructor stores each one. There is no inflate helper in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public abstract class VerificationCodeBaseBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final PinEntryEditText fragmentSecurityVerificationCodeInput;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TextView resendCodeView;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    public VerificationCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton continueButton, TextView descriptionView
            , PinEntryEditText codeInput, ProgressBar loadingProgressBar
            , TextView resendCodeView, Toolbar toolbar
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.descriptionView = descriptionView;
        this.fragmentSecurityVerificationCodeInput = codeInput;
        this.loadingProgressBar = loadingProgressBar;
        this.resendCodeView = resendCodeView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }
}
