package app.inject;

import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;
import app.resetpw.NewPasswordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentRegistry's binder for NewPasswordFragment: its one presenter field, "presenter". Binding writes the
 * field; providing hands Moxy the presenter that the fragment builds from its screen.
 */
public class NewPasswordFieldInjector extends o4.h_2<NewPasswordFragment> {

    public static final class PresenterBinding extends p4.a_2<NewPasswordFragment> {
        public PresenterBinding() {
            super("presenter", null, NewPasswordPresenter.class);
        }

        @Override
        public void a(NewPasswordFragment target, o4.e_2 presenter) {
            target.presenter = (NewPasswordPresenter) (Object) presenter;
        }

        @Override
        public o4.e_2 b(NewPasswordFragment target) {
            return (o4.e_2) (Object) target.getInitialPresenter();
        }
    }

    @Override
    public List<p4.a_2<NewPasswordFragment>> a() {
        List<p4.a_2<NewPasswordFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }
}
