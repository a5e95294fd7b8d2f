/*
 * Exposes the fragment's presenter field as a single binding: one method reads the fragment's
 * initial presenter, and the other stores a presenter into its presenter field.
 */
package app.recurring.confirm;

import recurring2.ConfirmCreateZenriRexPresenter;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

public class ConfirmZenriRexPresenterProvider extends h_2<ConfirmCreateZenriRexFragment> {
    @Override
    public List<p4.a_2<ConfirmCreateZenriRexFragment>> a() {
        // Sized for the single binding added below.
        List<p4.a_2<ConfirmCreateZenriRexFragment>> arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding extends p4.a_2 {
        public PresenterFieldBinding() {
            super("presenter", null, ConfirmCreateZenriRexPresenter.class);
        }

        @Override
        public e_2 b(Object delegated) {
            // Throws ClassCastException if the delegated object is not a
            // ConfirmCreateZenriRexFragment, or if its initial presenter is of another type.
            return (ConfirmCreateZenriRexPresenter) ((ConfirmCreateZenriRexFragment) delegated).getInitialPresenter();
        }

        @Override
        public void a(Object delegated, e_2 presenter) {
            ((ConfirmCreateZenriRexFragment) delegated).presenter = (ConfirmCreateZenriRexPresenter) presenter;
        }
    }
}
