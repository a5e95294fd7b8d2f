package app.inject;

import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentRegistry's binder for ConfirmIdentityFragment: its one presenter field, "presenter". Binding writes the
 * field; providing hands Moxy the presenter that the fragment builds from its screen.
 */
public class ConfirmIdentityPresenterProvider extends o4.h_2<ConfirmIdentityFragment> {

    public static final class PresenterBinding extends p4.a_2<ConfirmIdentityFragment> {
        public PresenterBinding() {
            super("presenter", null, ConfirmIdentityPresenter.class);
        }

        @Override
        public void a(ConfirmIdentityFragment target, o4.e_2 presenter) {
            target.presenter = (ConfirmIdentityPresenter) (Object) presenter;
        }

        @Override
        public o4.e_2 b(ConfirmIdentityFragment target) {
            return (o4.e_2) (Object) target.initialPresenter.getValue();
        }
    }

    @Override
    public List<p4.a_2<ConfirmIdentityFragment>> a() {
        List<p4.a_2<ConfirmIdentityFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }
}
