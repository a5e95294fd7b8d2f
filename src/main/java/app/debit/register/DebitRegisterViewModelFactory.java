/*
 * Builds the ViewModel for a debit registration screen and picks one of two variants by asking the
 * screen whether it is in pre-registration. Both state controllers and the analytics event factory
 * are held from construction, and ScreenFactory creates a factory for a given screen. The
 * requested class plays no part in the choice: the caller always gets the variant the screen
 * selects, cast to the type it asked for.
 */
package app.debit.register;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventFactory;

import com.ralrotec.ui.debit.preregistration.register.DebitPreRegisterStateControllerImpl;
import com.ralrotec.ui.debit.preregistration.register.DebitRegistrationStateControllerImpl;
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardScreen;

import ui.debit.registration.DebitPreregistrationViewModel;

public final class DebitRegisterViewModelFactory implements ViewModelProvider.Factory {

    public final DebitRegisterForCardScreen screen;
    public final DebitPreRegisterStateControllerImpl preRegisterStateController;
    public final DebitRegistrationStateControllerImpl registrationStateController;
    public final EventFactory analyticsDelegateFactory;

    /**
     * Creation hook that takes only the screen; the remaining constructor arguments come from
     * whoever implements it.
     */
    public interface ScreenFactory {
        DebitRegisterViewModelFactory create(DebitRegisterForCardScreen screen);
    }

    public DebitRegisterViewModelFactory(
            DebitRegisterForCardScreen screen,
            DebitPreRegisterStateControllerImpl preRegisterStateController,
            DebitRegistrationStateControllerImpl registrationStateController,
            EventFactory analyticsDelegateFactory) {
        super();
        this.screen = screen;
        this.preRegisterStateController = preRegisterStateController;
        this.registrationStateController = registrationStateController;
        this.analyticsDelegateFactory = analyticsDelegateFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ViewModel vm;
        // isPreRegistration true gives DebitPreregistrationViewModel with the pre-register
        // controller; false gives DebitRegisterViewModelImpl with the registration controller.
        // Both get the same event factory.
        if (this.screen.isPreRegistration()) {
            vm = new DebitPreregistrationViewModel(preRegisterStateController, analyticsDelegateFactory);
        } else {
            vm = new DebitRegisterViewModelImpl(registrationStateController, analyticsDelegateFactory);
        }
        // Unchecked cast: if modelClass does not match the chosen variant, the ClassCastException
        // appears where the caller uses the result, not here.
        return (T) vm;
    }

}
