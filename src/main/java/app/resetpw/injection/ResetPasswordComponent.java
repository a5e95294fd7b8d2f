/*
 * Injection entry point for the reset-password fragment, called from its base class on attach.
 */
package app.resetpw.injection;

import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment;

public interface ResetPasswordComponent {
    void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
