/*
 * Exposes VerifyPhoneFragment's presenter field as one entry. a() returns a new one-item list
 * whose PresenterProperty assigns the fragment's presenter and reads the starting value from
 * initialPresenter.getValue().
 */
package verifyphone;

import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import p4.a_2;

import sms.verify.VerifyPhonePresenter;

public class VerifyPhoneComponentProvider extends h_2<VerifyPhoneFragment> {
    @Override
    public List<a_2<VerifyPhoneFragment>> a() {
        List<a_2<VerifyPhoneFragment>> fields = new ArrayList<>(1);

        fields.add(new PresenterProperty());

        return fields;
    }

    public class PresenterProperty extends a_2<VerifyPhoneFragment> {
        public PresenterProperty() {
            super("presenter", null, VerifyPhonePresenter.class);
        }

        @Override
        public void a(VerifyPhoneFragment verifyPhoneFragment, e_2 presenter) {
            // A value that is not a VerifyPhonePresenter fails this cast with ClassCastException.
            verifyPhoneFragment.presenter = (VerifyPhonePresenter) presenter;
        }

        @Override
        public e_2 b(VerifyPhoneFragment verifyPhoneFragment) {
            // The value is fetched from the initialPresenter holder on every call.
            return verifyPhoneFragment.initialPresenter.getValue();
        }
    }
}
