/*
 * Supplies LoginFragment with a single presenter binding, named "presenter" and typed
 * LoginPresenter.
 */
package app.login;

import com.ralrotec.ui.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import login.LoginPresenter;

import app.inject.e_2;
import app.inject.h_2;

public class LoginPresenterModule extends h_2<LoginFragment> {

    @Override
    public List<p4.a_2<LoginFragment>> a() {
        // The list is sized for its single provider.
        ArrayList<p4.a_2<LoginFragment>> list = new ArrayList<>(1);
        list.add(new PresenterProvider());
        return list;
    }

    public class PresenterProvider extends p4.a_2 {

        public PresenterProvider() {
            super("presenter", null, LoginPresenter.class);
        }

        /**
         * a stores the given presenter into the fragment's presenter field, and b reads it back
         * from presenterDelegate. Both cast the holder, so a holder that is not a LoginFragment
         * throws ClassCastException.
         */
        @Override
        public void a(Object presenterHolder, e_2 presenter) {
            ((LoginFragment) presenterHolder).presenter = (LoginPresenter) presenter;
        }

        @Override
        public e_2 b(Object presenterHolder) {
            return (LoginPresenter) ((LoginFragment) presenterHolder).presenterDelegate.getValue();
        }
    }
}
