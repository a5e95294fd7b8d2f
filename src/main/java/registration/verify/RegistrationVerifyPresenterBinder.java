/*
 * Supplies the presenter binding for the verification fragment. It is a single provider, tagged
 * "presenter" with type VerifyPresenter, that builds the initial presenter from the fragment and
 * stores a presenter into the fragment's presenter field.
 */
package registration.verify;

import app.inject.e_2;
import app.inject.h_2;

import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment;

import java.util.ArrayList;
import java.util.List;

import verify.VerifyPresenter;

public class RegistrationVerifyPresenterBinder extends h_2<RegistrationVerifyFragment> {
    public RegistrationVerifyPresenterBinder() {
    }

    @Override
    public List<p4.a_2<RegistrationVerifyFragment>> a() {
        ArrayList<p4.a_2<RegistrationVerifyFragment>> presenterProviders = new ArrayList<>(1);
        // b asks the fragment for its initial presenter, and a writes an instance back after
        // casting it. Any presenter that is not a VerifyPresenter fails with ClassCastException.
        presenterProviders.add(new p4.a_2<RegistrationVerifyFragment>("presenter", null, VerifyPresenter.class) {

            @Override
            public void a(RegistrationVerifyFragment host, e_2 presenter) {
                host.presenter = (VerifyPresenter) presenter;
            }

            @Override
            public e_2 b(RegistrationVerifyFragment host) {
                return (VerifyPresenter) host.getInitialPresenter();
            }
        });
        return presenterProviders;
    }
}
