/*
 * Drives the phone step of registration. On construction it picks a subtitle based on whether the
 * screen forces this step. It exposes the phone repository and the view state to collaborators. It
 * opens the verify screen once a phone is accepted, and it turns failures into a user error on the
 * view.
 */
package app.registration.phone;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen;

import verify.PhoneVerificationRepository;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouterFactory;

import errors.ExceptionMapper;

public final class RegistrationPhonePresenter extends BasePresenter<RegistrationPhoneView> {

    public interface RegistrationPhonePresenterFactory {
        RegistrationPhonePresenter create(RegistrationPhoneScreen screen);
    }

    public final PhoneVerificationRepository registrationApi;
    public final ExceptionMapper errorProcessor;
    public final RegistrationPhoneScreen screen;

    public RegistrationPhonePresenter(PhoneVerificationRepository registrationApi, ExceptionMapper errorProcessor, RegistrationPhoneScreen screen, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        // A null errorProcessor or screen throws here, before any field is set; registrationApi is
        // not checked.
        Intrinsics.checkNotNullParameter(errorProcessor, "errorProcessor");
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.registrationApi = registrationApi;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        // For example, getForcedToStep() returning true selects
        // registration_phone_description_forced_to_step; false selects
        // registration_phone_description.
        getViewState().showSubtitle(screen.getForcedToStep() ? R.string.registration_phone_description_forced_to_step : R.string.registration_phone_description);
    }

    /** The phone requests (api: addPhone, verifyPhone, resendCode). */
    public PhoneVerificationRepository getPhoneRepository() {
        return registrationApi;
    }

    /** The page's view (its view state while none is attached). */
    public RegistrationPhoneView getTargetView() {
        return getViewState();
    }

    /** The phone was added and a code sent: the code page opens for the phone the server answered with. */
    public void onPhoneVerified(String countryCode, String number, com.ralrotec.data.network.data.PhoneResponse response) {
        // Without a router, this method does nothing.
        if (router != null) {
            router.open(new com.ralrotec.ui.registration.verify.RegistrationVerifyScreen(countryCode, number, response.getId(),
                    screen.getForcedToStep()));
        }
    }

    public void handleError(Throwable error) {
        // The throwable passes through ChartIconFactory.toError, then errorProcessor.toUserError,
        // before it reaches showError.
        getViewState().showError(errorProcessor.toUserError(app.camera.support.ChartIconFactory.toError(error)));
    }
}
