/*
 * Drives the registration birthday step. It sets the view's subtitle when it is constructed, and
 * it hands a save result or a failure to consumer objects built around this presenter.
 */
package app.registration.birthday;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import app.inappmessaging.ResultConsumer;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen;

import java.util.Date;

public final class BirthdayPresenter extends BasePresenter<BirthdayView> {
    public final BirthdayInteractor interactor;
    public final ExceptionMapper errorProcessor;
    public final RegistrationBirthdayScreen screen;
    /**
     * Public and mutable, unlike the other fields.
     */
    public Date birthDate;

    public interface Factory {
        BirthdayPresenter create(RegistrationBirthdayScreen screen);
    }
    
    public BirthdayPresenter(BirthdayInteractor interactor, ExceptionMapper errorProcessor,
                             RegistrationBirthdayScreen screen, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.interactor = interactor;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        // Starts as the moment the presenter is built.
        birthDate = new Date();

        // A screen forced to this step gets the forced-to-step law description; any other screen
        // gets the standard one.
        int resId = screen.getForcedToStep() ? R.string.registration_law_description_forced_to_step : R.string.registration_law_description;
        getViewState().setSubTitle(resId);
    }

    /** The birth date was saved: the milestone is logged and the SSN page opens (SwitchingConsumer kind 16). */
    public void onBirthDateSaved() {
        new SwitchingConsumer(this, 16).accept(null);
    }

    /** The save failed: the error is shown (ResultConsumer kind 18). */
    public void onBirthDateError(Throwable error) {
        // The Throwable is passed on unchanged; errorProcessor is not applied in this method.
        new ResultConsumer(this, 18).accept(error);
    }
}
