/*
 * Component contract the base fragment casts to when injecting a VerificationCodeFragment.
 */
package app.verification;

import com.ralrotec.ui.security.code.VerificationCodeFragment;

public interface VerificationCodeComponent {
  void injectFragment(VerificationCodeFragment fragment);
}
