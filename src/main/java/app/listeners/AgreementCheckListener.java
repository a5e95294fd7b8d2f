/*
 * Turns each check change of a CompoundButton on the address-confirmation fragment into a
 * PrivacyPolicyAndCardHolderAgreementChecked event. It first records an analytics event for the
 * fragment, then reads the terms-of-use text from the fragment's binding and sends it with the new
 * checked state.
 */
package app.listeners;

import app.delegates.AnalyticsDelegate;

import android.widget.CompoundButton;

import com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressFragment;

import app.databinding.ConsentBindingBase;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DebitRegistrationConfirmAddressFragment fragment;

    public AgreementCheckListener(DebitRegistrationConfirmAddressFragment debitRegistrationConfirmAddressFragment) {
        this.fragment = debitRegistrationConfirmAddressFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebitRegistrationConfirmAddressFragment fragment = this.fragment;
        AnalyticsDelegate.trackEvent(fragment, null, 1);
        ConsentBindingBase binding = fragment.binding;
        // The text is read at the moment of the change, so the event carries whatever terms text
        // is shown then.
        String agreementText = binding.termsOfUse.getText().toString();
        fragment.sendEvent(new ConfirmAddressEvent.PrivacyPolicyAndCardHolderAgreementChecked(z, agreementText));
    }
}
