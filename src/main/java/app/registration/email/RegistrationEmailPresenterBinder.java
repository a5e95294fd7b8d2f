/*
 * Presenter factory for the registration email fragment that supplies one field provider. That
 * provider takes the presenter from the fragment's initialPresenter holder and writes it back into
 * the fragment's presenter field.
 */
package app.registration.email;

import com.ralrotec.ui.registration.email.RegistrationEmailFragment;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.inject.field.PresenterProvider;

import java.util.ArrayList;
import java.util.List;

public class RegistrationEmailPresenterBinder extends PresenterFactory<RegistrationEmailFragment> {
    public class RegistrationEmailPresenterProvider extends PresenterProvider {
        public RegistrationEmailPresenterProvider() {
            // Registers the provider under the field name presenter, for presenter class
            // RegistrationEmailPresenter, with the second argument left null.
            super("presenter", null, RegistrationEmailPresenter.class);
        }

        @Override // mvpfields.PresenterProvider
        public Presenter getPresenter(Object obj) {
            return (RegistrationEmailPresenter) ((RegistrationEmailFragment) obj).initialPresenter.getValue();
        }

        @Override // mvpfields.PresenterProvider
        public void setPresenter(Object obj, Presenter presenter) {
            ((RegistrationEmailFragment) obj).presenter = (RegistrationEmailPresenter) presenter;
        }
    }

    @Override // app.inject.PresenterFactory
    public List<PresenterProvider<RegistrationEmailFragment>> createProviders() {
        // Capacity 1 matches the single provider added.
        ArrayList<PresenterProvider<RegistrationEmailFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new RegistrationEmailPresenterProvider());
        return arrayList;
    }
}
