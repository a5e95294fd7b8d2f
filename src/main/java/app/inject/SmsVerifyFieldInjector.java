package app.inject;

import com.ralrotec.ui.smsverify.verify.SmsVerifyFragment;
import smscode.SmsVerifyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentRegistry's binder for SmsVerifyFragment: its one presenter field, "presenter". Binding writes the
 * field; providing hands back the presenter the fragment already holds (the fragment builds its own).
 */
public class SmsVerifyFieldInjector extends o4.h_2<SmsVerifyFragment> {

    public static final class PresenterBinding extends p4.a_2<SmsVerifyFragment> {
        public PresenterBinding() {
            super("presenter", null, SmsVerifyPresenter.class);
        }

        @Override
        public void a(SmsVerifyFragment target, o4.e_2 presenter) {
            target.presenter = (SmsVerifyPresenter) (Object) presenter;
        }

        @Override
        public o4.e_2 b(SmsVerifyFragment target) {
            return (o4.e_2) (Object) target.getInitialPresenter();
        }
    }

    @Override
    public List<p4.a_2<SmsVerifyFragment>> a() {
        List<p4.a_2<SmsVerifyFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }
}
