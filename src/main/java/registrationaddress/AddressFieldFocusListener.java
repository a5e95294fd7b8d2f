/*
 * Focus listener that asks the address fragment's presenter to validate one fixed field when that
 * field's view loses focus; gaining focus does nothing.
 */
package registrationaddress;

import android.view.View;

import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.address.model.AddressValidationModel;

public final class AddressFieldFocusListener
implements View.OnFocusChangeListener {
    public final RegistrationAddressFragment fragment;
    /**
     * Fixed at construction, so each listener instance validates exactly one field.
     */
    public final AddressValidationModel.Field validationField;

    public AddressFieldFocusListener(RegistrationAddressFragment registrationAddressFragment, AddressValidationModel.Field field) {
        this.fragment = registrationAddressFragment;
        this.validationField = field;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RegistrationAddressFragment fragment = this.fragment;
        AddressValidationModel.Field validationField = this.validationField;
        // Validation runs only on blur, never while the view holds focus.
        if (!hasFocus) {
            fragment.getPresenter().validateField(validationField);
        }
    }
}
