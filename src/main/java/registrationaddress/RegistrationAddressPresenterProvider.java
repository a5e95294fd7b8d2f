/*
 * Describes the address fragment's presenter field as one entry. Each a() call returns a fresh
 * one-item list whose PresenterProperty assigns RegistrationAddressFragment.presenter and takes
 * the starting value from initialPresenter.
 */
package registrationaddress;

import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import p4.a_2;

public class RegistrationAddressPresenterProvider extends h_2<RegistrationAddressFragment> {
    @Override
    public List<a_2<RegistrationAddressFragment>> a() {
        List<a_2<RegistrationAddressFragment>> fields = new ArrayList<>(1);

        fields.add(new PresenterProperty());

        return fields;
    }

    public class PresenterProperty extends a_2<RegistrationAddressFragment> {
        public PresenterProperty() {
            super("presenter", null, RegistrationAddressPresenter.class);
        }

        @Override
        public void a(RegistrationAddressFragment registrationAddressFragment, e_2 presenter) {
            // Any value that is not a RegistrationAddressPresenter fails this cast with
            // ClassCastException.
            registrationAddressFragment.presenter = (RegistrationAddressPresenter) presenter;
        }

        @Override
        public e_2 b(RegistrationAddressFragment registrationAddressFragment) {
            // Reads through initialPresenter.getValue() each time, rather than from a stored
            // field.
            return registrationAddressFragment.initialPresenter.getValue();
        }
    }
}
