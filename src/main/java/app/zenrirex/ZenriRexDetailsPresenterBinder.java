/*
 * a() returns a one-element list with a PresenterProperty for the fragment's presenter field. That
 * property's a writes a supplied presenter into the field, and its b reads getInitialPresenter
 * from the fragment.
 */
package app.zenrirex;

import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;
import zenrirex.details.ZenriRexDetailsPresenter;

/**
 * Describes the presenter fields of ZenriRexDetailsFragment; there is exactly one,
 * "presenter".
 */
public class ZenriRexDetailsPresenterBinder extends h_2<ZenriRexDetailsFragment> {

    @Override
    public List<p4.a_2<ZenriRexDetailsFragment>> a() {
        // Capacity 1 fits the single property added next.
        List<p4.a_2<ZenriRexDetailsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProperty());
        return presenters;
    }

    public class PresenterProperty extends p4.a_2 {

        public PresenterProperty() {
            // The name matches the field that a writes; the null and the class go unchanged to the
            // superclass.
            super("presenter", null, ZenriRexDetailsPresenter.class);
        }

        /**
         * The cast throws ClassCastException unless the supplied presenter is a
         * ZenriRexDetailsPresenter.
         */
        @Override
        public void a(Object instance, e_2 presenter) {
            ((ZenriRexDetailsFragment) instance).presenter = (ZenriRexDetailsPresenter) presenter;
        }

        @Override
        public e_2 b(Object instance) {
            // A null result passes the cast; any other type that is not a ZenriRexDetailsPresenter
            // throws ClassCastException.
            return (ZenriRexDetailsPresenter) ((ZenriRexDetailsFragment) instance).getInitialPresenter();
        }
    }
}
