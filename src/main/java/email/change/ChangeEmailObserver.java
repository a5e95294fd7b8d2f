/*
 * Lets one LiveData observer class serve two screens. With kind 0 it renders an email validation
 * state on the change-email form's first input field. With any other kind it forwards a UserError
 * to a VerificationCodeFragment's error display. The target is cast according to kind, so the
 * constructor's pair must match or onChanged throws ClassCastException.
 */
package email.change;

import androidx.lifecycle.Observer;

import app.databinding.TextInputBinding2;
import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.registration.change.ChangeEmailFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;

/**
 * Observer shared by the change-email and verification-code screens; {@code kind} selects the behaviour.
 */
public final class ChangeEmailObserver implements Observer {
    /**
     * Held as Object and cast on each change: kind 0 needs a ChangeEmailFragment, any other kind a
     * VerificationCodeFragment.
     */
    public final Object target;
    public final int kind;


    public ChangeEmailObserver(final ErrorHandlingFragment target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                ChangeEmailFragment fragment = (ChangeEmailFragment) target;
                ChangeEmailViewModel.EmailValidationState state = (ChangeEmailViewModel.EmailValidationState) o;
                if (state instanceof ChangeEmailViewModel.EmailValidationState.InvalidEmail) {
                    ChangeEmailViewModel.EmailValidationState.InvalidEmail invalid =
                            (ChangeEmailViewModel.EmailValidationState.InvalidEmail) state;
                    String argument = invalid.argument;
                    String message;
                    if (argument == null) {
                        message = null;
                    } else {
                        message = fragment.getString(invalid.messageResId, argument);
                    }
                    if (message == null) {
                        message = fragment.getString(invalid.messageResId);
                    }
                    TextInputBinding2 binding = fragment.binding;
                    binding.firstInputLayout.setMessage(message, VoyagerTextInputLayout.Status.ERROR);
                } else if (ChangeEmailViewModel.EmailValidationState.ValidEmail.INSTANCE.equals(state)) {
                    TextInputBinding2 binding = fragment.binding;
                    binding.firstInputLayout.clearMessage();
                }
                return;
            }
            default:
                ErrorHandlingFragment fragment = (VerificationCodeFragment) target;
                fragment.showError((UserError) o);
        }
    }
}
