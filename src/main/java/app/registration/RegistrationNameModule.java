/*
 * Supplies RegistrationNameFragment with a single "presenter" binding of type
 * RegistrationNamePresenter.
 */
package app.registration;

import com.ralrotec.ui.registration.name.RegistrationNameFragment;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

public class RegistrationNameModule extends h_2<RegistrationNameFragment> {

    @Override
    public List<p4.a_2<RegistrationNameFragment>> a() {
        // The list holds exactly one provider, which is why its capacity is 1.
        ArrayList<p4.a_2<RegistrationNameFragment>> list = new ArrayList<>(1);
        list.add(new PresenterProvider());
        return list;
    }

    public class PresenterProvider extends p4.a_2 {

        public PresenterProvider() {
            super("presenter", null, RegistrationNamePresenter.class);
        }

        /**
         * a casts the holder and presenter and assigns the presenter field; a holder of any other
         * type throws ClassCastException.
         */
        @Override
        public void a(Object presenterHolder, e_2 presenter) {
            ((RegistrationNameFragment) presenterHolder).presenter = (RegistrationNamePresenter) presenter;
        }

        /**
         * b returns whatever presenterDelegate currently yields, cast to
         * RegistrationNamePresenter.
         */
        @Override
        public e_2 b(Object presenterHolder) {
            return (RegistrationNamePresenter) ((RegistrationNameFragment) presenterHolder).presenterDelegate.getValue();
        }
    }
}
