/*
 * Moves a ListPresenter into UsdAccountFragment: a() returns a list with one PresenterBinding,
 * whose b reads the fragment's initialPresenter and whose a stores a given presenter into the
 * fragment's presenter field.
 */
package usdaccount;

import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ListPresenter;

public class UsdAccountPresenterBinder extends h_2<UsdAccountFragment> {
    @Override
    public List<p4.a_2<UsdAccountFragment>> a() {
        ArrayList list = new ArrayList(1);

        list.add(new PresenterBinding());

        return (List) list;
    }

    public class PresenterBinding extends p4.a_2 {
        public PresenterBinding() {
            super("presenter", null, ListPresenter.class);
        }

        @Override
        public e_2 b(Object delegate) {
            ListPresenter presenter = ((UsdAccountFragment) delegate).initialPresenter;

            // An unset initialPresenter ends in an uninitialized-property exception naming that
            // field, so null is never returned.
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                throw null;
            }

            return presenter;
        }

        @Override
        public void a(Object delegate, e_2 presenter) {
            ((UsdAccountFragment) delegate).presenter = (ListPresenter) presenter;
        }
    }
}
