package sms.verify;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import verify.PhoneVerificationRepository;

import com.ralrotec.R;
import com.ralrotec.data.network.data.PhoneResponse;

import app.analytics.AnalyticsModule2;
import app.camera.support.ChartIconFactory;
import app.navigation.Navigator;
import registration.RegistrationFlow;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen;

/**
 * Presenter for entering the phone number; each instance belongs to a single VerifyPhoneScreen.
 */
public final class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {
    public final ExceptionMapper errorProcessor;
    public final PhoneVerificationRepository userService;
    public final VerifyPhoneScreen screen;

    public VerifyPhonePresenter(PhoneVerificationRepository userService, ExceptionMapper errorProcessor, VerifyPhoneScreen screen, RouterFactory navigatorHolder) {
        super(navigatorHolder, null, 2);
        this.userService = userService;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        // Sent through viewState in the constructor, so the subtitle is queued and applied to
        // views that attach later.
        viewState.showSubtitle(R.string.registration_phone_description);
    }

    /** The phone requests (service.requestCode sends the code to the phone). */
    public PhoneVerificationRepository getPhoneRepository() {
        return userService;
    }

    /** The registration the page may belong to (back returns to its current step). */
    public RegistrationFlow getFlow() {
        return new RegistrationFlow(userService.preferences);
    }

    /** The router while a view is attached, else null. */
    public Navigator getNavigator() {
        return router;
    }

    public AnalyticsModule2 getAnalytics() {
        return getAnalyticsModule();
    }

    public void showLoading() {
        viewState.showLoadingIndicator(true);
    }

    public void hideLoading() {
        viewState.showLoadingIndicator(false);
    }

    /** The code was sent to the phone: the SMS page opens for the phone the server answered with. */
    public void onCodeRequested(String countryCode, String phone, PhoneResponse response) {
        new PhoneVerifiedConsumer(this, countryCode, phone).accept(response);
    }

    public void onError(Throwable error) {
        viewState.showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }

    /**
     * Builds a presenter for one given screen; its other dependencies come from the factory.
     */
    public interface Factory {
        VerifyPhonePresenter create(VerifyPhoneScreen verifyPhoneScreen);
    }
}
