package app.registration.birthday;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import registration.data.RegistrationRepository;
import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen;

import java.util.Date;

public final class BirthdayPresenter extends BasePresenter<BirthdayView> {
    public final RegistrationRepository interactor;
    public final ExceptionMapper errorProcessor;
    public final RegistrationBirthdayScreen screen;
    public Date birthDate;

    public interface Factory {
        BirthdayPresenter create(RegistrationBirthdayScreen screen);
    }
    
    public BirthdayPresenter(RegistrationRepository interactor, ExceptionMapper errorProcessor,
                             RegistrationBirthdayScreen screen, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.interactor = interactor;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        // Starts as the moment this presenter was constructed.
        birthDate = new Date();

        // The subtitle text differs when the screen is forced to this step. It is chosen once,
        // here in the constructor.
        int resId = screen.isForcedToStep() ? R.string.registration_law_description_forced_to_step : R.string.registration_law_description;
        d.setSubTitle(resId);
    }
}
