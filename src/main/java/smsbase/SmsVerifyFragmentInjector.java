package smsbase;

import com.ralrotec.ui.smsverify.verify.SmsVerifyFragment;

/**
 * Injects the SMS code fragment; SmsVerifyFragmentBase casts its generated component to it, once per
 * fragment instance.
 */
public interface SmsVerifyFragmentInjector {
    void inject(SmsVerifyFragment smsVerifyFragment);
}
