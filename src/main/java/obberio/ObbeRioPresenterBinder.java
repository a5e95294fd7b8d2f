/*
 * Gives ObbeRioFragment's property accessors as a one-element list, whose one entry writes the
 * fragment's presenter field and reads the value back through getInitialPresenter.
 */
package obberio;

import com.ralrotec.ui.registration.finish.ObbeRioFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import registration.finish.ObbeRioPresenter;

/**
 * Binds the single "presenter" property of ObbeRioFragment.
 */
public class ObbeRioPresenterBinder extends h_2<ObbeRioFragment> {
    @Override
    public List<p4.a_2<ObbeRioFragment>> a() {
        ArrayList<p4.a_2<ObbeRioFragment>> arrayList = new ArrayList<>(1);
        // A new accessor object is created on every call to a, and the list capacity of 1 matches
        // this single entry.
        arrayList.add(new PresenterProperty());
        return arrayList;
    }

    public class PresenterProperty extends p4.a_2 {
        public PresenterProperty() {
            super("presenter", null, ObbeRioPresenter.class);
        }

        @Override
        public void a(Object obj, e_2 presenter) {
            ObbeRioFragment obbeRioFragment = (ObbeRioFragment) obj;
            // Both casts throw ClassCastException if the target is not an ObbeRioFragment or the
            // value is not an ObbeRioPresenter.
            obbeRioFragment.presenter = (ObbeRioPresenter) presenter;
        }

        /**
         * Reads the presenter from initialPresenter, not from the presenter field.
         */
        @Override
        public e_2 b(Object obj) {
            ObbeRioFragment obbeRioFragment = (ObbeRioFragment) obj;
            return (ObbeRioPresenter) obbeRioFragment.getInitialPresenter();
        }
    }
}
