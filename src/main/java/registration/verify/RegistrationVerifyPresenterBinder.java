package registration.verify;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.mvp.presenter.PresenterProvider;

import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment;

import java.util.ArrayList;
import java.util.List;

import registration.verify.presenter.VerifyPresenter;

public class RegistrationVerifyPresenterBinder extends PresenterFactory<RegistrationVerifyFragment> {
    public RegistrationVerifyPresenterBinder() {
    }

    @Override
    public List<PresenterProvider<RegistrationVerifyFragment>> getPresenterProviders() {
        // Registers one provider, under the field name "presenter".
        ArrayList<PresenterProvider<RegistrationVerifyFragment>> presenterProviders = new ArrayList<>(1);
        presenterProviders.add(new PresenterProvider<RegistrationVerifyFragment>("presenter", null, VerifyPresenter.class) {

            @Override
            public void setPresenter(RegistrationVerifyFragment host, Presenter presenter) {
                // The cast throws ClassCastException if the factory hands over anything other than
                // a VerifyPresenter.
                host.presenter = (VerifyPresenter) presenter;
            }

            @Override
            public Presenter getPresenter(RegistrationVerifyFragment host) {
                // Presenter instances come from the host's initialPresenter, so the host decides
                // how it is created.
                return (VerifyPresenter) host.initialPresenter.getValue();
            }
        });
        return presenterProviders;
    }
}
