/*
 * An abstract holder for the new-password screen's four views. It has no inflate helper of its
 * own, so the subclass builds it and passes the views in.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Views of the new-password screen. ResetPasswordBinding fills it from fragment_new_password.
 */
public abstract class ResetPasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final VoyagerTextInputLayout formPassword;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton resetButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass must pass the views in this order. Each has a distinct type, so a mismatch
     * fails to compile rather than binding the wrong view.
     */
    public ResetPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , VoyagerTextInputLayout formPassword, ProgressBar progressBar, AppCompatButton resetButton
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formPassword = formPassword;
        this.progressBar = progressBar;
        this.resetButton = resetButton;
        this.toolbar = toolbar;
    }
}
