package app.inject;

import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;
import ssn.SsnPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentRegistry's binder for RegistrationSsnFragment: its one presenter field, "presenter". Binding writes the
 * field; providing hands Moxy the presenter that the fragment builds from its screen.
 */
public class SsnFragmentPresenterBinder extends o4.h_2<RegistrationSsnFragment> {

    public static final class PresenterBinding extends p4.a_2<RegistrationSsnFragment> {
        public PresenterBinding() {
            super("presenter", null, SsnPresenter.class);
        }

        @Override
        public void a(RegistrationSsnFragment target, o4.e_2 presenter) {
            target.presenter = (SsnPresenter) (Object) presenter;
        }

        @Override
        public o4.e_2 b(RegistrationSsnFragment target) {
            return (o4.e_2) (Object) target.getInitialPresenter();
        }
    }

    @Override
    public List<p4.a_2<RegistrationSsnFragment>> a() {
        List<p4.a_2<RegistrationSsnFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }
}
