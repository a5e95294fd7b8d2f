/*
 * Focus listener shared by two registration screens, choosing its behaviour from an integer tag
 * fixed at construction. On blur, the type 0 variant asks the address presenter to validate the
 * ADDRESS field. The other variant instead pushes a first-name validation model, built from the
 * store's current first-name state, into the store's relay. Gaining focus does nothing in either
 * case.
 */
package registrationaddress;

import android.view.View;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.address.model.AddressValidationModel;
import com.ralrotec.ui.registration.name.RegistrationNameFragment;

import store.RegistrationNameStore;

import registration.name.RegistrationNameValidationModel;

// Shared focus listener: type 0 serves the address fragment, any other type the name fragment.
public final class AddressFocusListener
implements View.OnFocusChangeListener {
    public final int listenerType;
    /**
     * Held as Object and cast in onFocusChange, so the tag must match the fragment's real type or
     * the cast throws ClassCastException.
     */
    public final Object fragment;

    public AddressFocusListener(ErrorHandlingFragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.listenerType) {
            case 0: {
                RegistrationAddressFragment addressFragment = (RegistrationAddressFragment) this.fragment;
                if (!hasFocus) {
                    addressFragment.getPresenter().validateField(AddressValidationModel.Field.ADDRESS);
                }
                return;
            }
            default: {
                RegistrationNameFragment nameFragment = (RegistrationNameFragment) this.fragment;
                if (!hasFocus) {
                    // firstNameState is read from the store's model at blur time, not when the
                    // listener was built.
                    RegistrationNameStore formState = nameFragment.getPresenter().getStore();
                    formState.relay.accept(new RegistrationNameValidationModel(
                            new RegistrationNameValidationModel.ValidationField.FirstNameValidation(formState.model.firstNameState)));
                }
                return;
            }
        }
    }
}
