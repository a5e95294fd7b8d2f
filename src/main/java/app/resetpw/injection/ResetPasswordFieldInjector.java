/*
 * Gives the presenter factory one provider for the reset-password fragment. The provider reads a
 * prepared presenter from the fragment and later writes the chosen presenter back into the
 * fragment's presenter field.
 */
package app.resetpw.injection;

import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.inject.field.PresenterProvider;
import resetpassword.ResetPasswordPresenter;

public class ResetPasswordFieldInjector extends PresenterFactory<ResetPasswordFragment> {

    public class ResetPasswordPresenterInjectionPoint extends PresenterProvider {
        public ResetPasswordPresenterInjectionPoint() {
            // The name "presenter" matches the fragment field that bind assigns.
            super("presenter", null, ResetPasswordPresenter.class);
        }

        @Override
        public Presenter providePresenter(Object fragment) {
            ResetPasswordPresenter presenterFactory = ((ResetPasswordFragment) fragment).presenterFactory;
            // An unset presenterFactory fails at once with Kotlin's uninitialized-property error,
            // reported under the name initialPresenter, so a null presenter is never handed on.
            if (presenterFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                throw null;
            }
            return presenterFactory;
        }

        @Override
        public void bind(Object fragment, Presenter presenter) {
            ((ResetPasswordFragment) fragment).presenter = (ResetPasswordPresenter) presenter;
        }
    }

    @Override
    public List<PresenterProvider<ResetPasswordFragment>> getPresenterProviders() {
        // Sized for the single injection point this fragment has.
        List<PresenterProvider<ResetPasswordFragment>> providerList = new ArrayList<>(1);
        providerList.add(new ResetPasswordPresenterInjectionPoint());
        return providerList;
    }
}
