/*
 * Lists the one member binding of CreateZenriRexFragment. a returns a single-entry list holding
 * PresenterInjection, which writes a presenter into the fragment's presenter field and reads the
 * fragment's initial presenter back.
 */
package calnebex;

import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment;
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import p4.a_2;

public class CreateZenriRexMembersInjector extends h_2<CreateZenriRexFragment> {
    @Override
    public List<a_2<CreateZenriRexFragment>> a() {
        ArrayList<a_2<CreateZenriRexFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterInjection());
        return arrayList;
    }

    /**
     * The field is named "presenter" and typed CreateZenriRexPresenter.
     */
    public class PresenterInjection extends a_2 {
        public PresenterInjection() {
            super("presenter", (String) null, CreateZenriRexPresenter.class);
        }

        /**
         * Throws ClassCastException when obj is not a CreateZenriRexFragment or the value is not a
         * CreateZenriRexPresenter.
         */
        @Override
        public void a(Object obj, e_2 presenter) {
            ((CreateZenriRexFragment) obj).presenter = (CreateZenriRexPresenter) presenter;
        }

        @Override
        public e_2 b(Object obj) {
            // Returns the result of getInitialPresenter, cast to the presenter type.
            return (CreateZenriRexPresenter) ((CreateZenriRexFragment) obj).getInitialPresenter();
        }
    }
}
