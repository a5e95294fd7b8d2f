/*
 * Forwards every change of a checkbox's state to the registration email fragment's presenter as a
 * TermsInput carrying the new checked value. The button argument is not consulted, so one listener
 * works for whichever box it is attached to.
 */
package app.registration.email;

import android.widget.CompoundButton;

import com.ralrotec.ui.registration.email.RegistrationEmailFragment;

import registration.RegistrationInput;

public final class EmailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RegistrationEmailFragment fragment;

    public EmailCheckedChangeListener(RegistrationEmailFragment registrationEmailFragment) {
        this.fragment = registrationEmailFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.getPresenter().handleInput(new RegistrationInput.TermsInput(isChecked));
    }
}
