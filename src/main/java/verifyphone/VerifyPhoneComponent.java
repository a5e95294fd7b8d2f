/*
 * Declares the injection entry point that fills a VerifyPhoneFragment's dependencies.
 */
package verifyphone;

import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment;

public interface VerifyPhoneComponent {
    void inject(VerifyPhoneFragment view);
}
