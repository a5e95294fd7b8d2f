package ssn;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;

import data.personalinfo.PersonalInfoRepository;

public final class SsnPresenter extends BasePresenter<SsnView> {

    public final PersonalInfoRepository registrationRepository;
    public final ExceptionMapper errorProcessor;

    public final RegistrationSsnScreen screen;

    public interface ScreenFactory {
        SsnPresenter create(RegistrationSsnScreen screen);
    }

    public SsnPresenter(
            PersonalInfoRepository registrationRepository,
            ExceptionMapper errorProcessor,
            RegistrationSsnScreen screen,
            RouterFactory routerFactory
    ) {
        super(routerFactory, null, 2);

        this.registrationRepository = registrationRepository;
        this.errorProcessor = errorProcessor;
        this.screen = screen;

        // Chosen once, at construction. A screen that forced the user to this step gets its own
        // warning text.
        viewState.setSubTitle(screen.getForcedToStep() ?
                R.string.registration_ssn_warning_forced_to_step :
                R.string.registration_ssn_warning);
    }
}
