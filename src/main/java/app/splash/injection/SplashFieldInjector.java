/*
 * Gives the splash fragment one presenter injection point. b takes the presenter from the value of
 * the fragment's initialPresenter, and a stores the chosen presenter into the fragment's presenter
 * field.
 */
package app.splash.injection;

import com.ralrotec.ui.splash.SplashFragment;

import java.util.ArrayList;
import java.util.List;

import splash.SplashPresenter;

public class SplashFieldInjector extends app.inject.h_2<SplashFragment> {

    public class SplashPresenterInjectionPoint extends p4.a_2<SplashFragment> {
        public SplashPresenterInjectionPoint() {
            super("presenter", null, SplashPresenter.class);
        }

        @Override
        public o4.e_2 b(SplashFragment fragment) {
            return fragment.initialPresenter.getValue();
        }

        @Override
        public void a(SplashFragment fragment, o4.e_2 presenter) {
            // The cast relies on the presenter handed back being a SplashPresenter, matching the
            // class passed to the constructor.
            fragment.presenter = (SplashPresenter) presenter;
        }
    }

    @Override
    public List<p4.a_2<SplashFragment>> a() {
        List<p4.a_2<SplashFragment>> providerList = new ArrayList<>(1);
        providerList.add(new SplashPresenterInjectionPoint());
        return providerList;
    }
}
