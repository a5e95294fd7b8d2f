/*
 * Lists the single presenter binding for RegistrationBirthdayFragment; the binding writes a
 * presenter into the fragment's presenter field and obtains one from its presenterLazy.
 */
package app.birthday;

import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;

import java.util.ArrayList;
import java.util.List;

import app.registration.birthday.BirthdayPresenter;

public class BirthdayPresenterBinder extends o4.h_2<RegistrationBirthdayFragment> {

    @Override
    public List<p4.a_2<RegistrationBirthdayFragment>> a() {
        ArrayList<p4.a_2<RegistrationBirthdayFragment>> t;
        t = (new ArrayList<p4.a_2<RegistrationBirthdayFragment>>(1));
        t.add(new BirthdayPresenterBinding());
        return t;
    }

    public class BirthdayPresenterBinding extends p4.a_2 {

        public BirthdayPresenterBinding() {
            // The key "presenter" matches the field that a() assigns.
            super("presenter", null, BirthdayPresenter.class);
        }

        @Override
        public void a(Object thisRef, o4.e_2 value){
            ((RegistrationBirthdayFragment)thisRef).presenter = (BirthdayPresenter)value;
        }

        @Override
        public o4.e_2 b(Object thisRef){
            // The presenter comes from the fragment's presenterLazy rather than being built here,
            // and it is cast to BirthdayPresenter.
            return (BirthdayPresenter)((RegistrationBirthdayFragment)thisRef).presenterLazy.getValue();
        }
    }

}
