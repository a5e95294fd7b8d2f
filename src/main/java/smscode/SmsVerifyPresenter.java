package smscode;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.smsverify.verify.SmsVerifyScreen;

import app.analytics.AnalyticsModule2;
import app.camera.support.ChartIconFactory;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import errors.ExceptionMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import registration.RegistrationFlow;
import verify.KeyboardHelper;
import verify.PhoneVerificationRepository;

/**
 * Presenter of the SMS code page: the page sends the code (or asks for a new one) through
 * smsRepository.service and reports back here; a verified phone leads on as the registration flow says.
 */
public final class SmsVerifyPresenter extends BasePresenter<SmsVerifyView> {
    /** The phone the code was sent to. */
    public final SmsVerifyScreen phone;
    public final PhoneVerificationRepository smsRepository;
    public final ExceptionMapper errorProcessor;
    public final KeyboardHelper layoutState;
    public final Function3<Boolean, Integer, Integer, Unit> keyboardVisibilityCallback;
    public final RegistrationFlow flowController;

    public SmsVerifyPresenter(SmsVerifyScreen phone, PhoneVerificationRepository smsRepository,
                              ExceptionMapper errorProcessor, KeyboardHelper layoutState, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.phone = phone;
        this.smsRepository = smsRepository;
        this.errorProcessor = errorProcessor;
        this.layoutState = layoutState;
        this.keyboardVisibilityCallback = layoutState.getVisibilityListener();
        this.flowController = new RegistrationFlow(smsRepository.preferences);
    }

    /** The router while a view is attached, else null. */
    public Navigator getNavigator() {
        return router;
    }

    public AnalyticsModule2 getAnalytics() {
        return getAnalyticsModule();
    }

    public void showLoading() {
        getViewState().showLoadingIndicator(true);
    }

    public void hideLoading() {
        getViewState().showLoadingIndicator(false);
    }

    /** The milestone is logged even with no router attached; only the navigation is skipped then. */
    public void onCodeVerified() {
        getAnalytics().logEvent(R.string.milestones_completed_phone_verification, R.string.milestones_category, null, null);
        Navigator navigator = router;
        if (navigator != null) {
            // The next step lives in another activity (main, or registration's address step): this one closes.
            navigator.navigateTo(flowController.nextDestination(), true, null);
        }
    }

    public void onError(Throwable error) {
        getViewState().showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }

    /** Builds the presenter of one SMS page; its other dependencies come from the factory. */
    public interface Factory {
        SmsVerifyPresenter create(SmsVerifyScreen screen);
    }
}
