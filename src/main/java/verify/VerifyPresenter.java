package verify;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.verify.RegistrationVerifyScreen;

import app.camera.support.ChartIconFactory;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import errors.ExceptionMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Presenter of the registration phone-verify page: the page sends the code (or asks for a new one)
 * through repository.api and reports back here; a verified phone moves registration on to the address.
 */
public final class VerifyPresenter extends BasePresenter<VerifyView> {
    public final RegistrationVerifyScreen screen;
    public final PhoneVerificationRepository repository;
    public final ExceptionMapper errorProcessor;
    public final KeyboardHelper keyboardHelper;
    public final Function3<Boolean, Integer, Integer, Unit> keyboardVisibilityListener;

    public VerifyPresenter(RegistrationVerifyScreen screen, PhoneVerificationRepository repository,
                           ExceptionMapper errorProcessor, KeyboardHelper keyboardHelper, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.screen = screen;
        this.repository = repository;
        this.errorProcessor = errorProcessor;
        this.keyboardHelper = keyboardHelper;
        this.keyboardVisibilityListener = keyboardHelper.getVisibilityListener();
    }

    public void onRequestStarted() {
        getViewState().showLoading(true);
    }

    public void onRequestFinished() {
        getViewState().showLoading(false);
    }

    /** The milestone is logged even when no router is attached; only the navigation is skipped then. */
    public void onCodeVerified() {
        getAnalyticsModule().logEvent(R.string.milestones_completed_phone_verification, R.string.milestones_category, null, null);
        Navigator navigator = router;
        if (navigator != null) {
            navigator.open(new RegistrationAddressScreen.Submit(false, false));
        }
    }

    public void onVerifyError(Throwable error) {
        getViewState().showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }

    public void onResendError(Throwable error) {
        getViewState().showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }

    /** Builds the presenter of one verify page; its other dependencies come from the factory. */
    public interface VerifyPresenterFactory {
        VerifyPresenter create(RegistrationVerifyScreen screen);
    }
}
