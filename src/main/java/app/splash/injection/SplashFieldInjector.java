package app.splash.injection;

import com.ralrotec.ui.splash.SplashFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import mvpfields.PresenterProvider;
import splashscreen.SplashPresenter;

/**
 * Supplies the single "presenter" field binding for SplashFragment.
 */
public class SplashFieldInjector extends PresenterFactory<SplashFragment> {

    public class SplashPresenterInjectionPoint extends PresenterProvider {
        public SplashPresenterInjectionPoint() {
            super("presenter", null, SplashPresenter.class);
        }

        @Override
        public Presenter providePresenter(Object fragment) {
            // The presenter is read from initialPresenter's value each time one is requested.
            return (SplashPresenter) ((SplashFragment) fragment).initialPresenter.getValue();
        }

        @Override
        public void bind(Object fragment, Presenter presenter) {
            ((SplashFragment) fragment).presenter = (SplashPresenter) presenter;
        }
    }

    @Override
    public List<PresenterProvider<SplashFragment>> getPresenterProviders() {
        // The capacity is 1 because there is exactly one injection point.
        List<PresenterProvider<SplashFragment>> providerList = new ArrayList<>(1);
        providerList.add(new SplashPresenterInjectionPoint());
        return providerList;
    }
}
