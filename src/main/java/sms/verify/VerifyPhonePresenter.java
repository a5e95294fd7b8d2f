package sms.verify;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import app.user.UserService;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen;

/**
 * Presenter for entering the phone number; each instance belongs to a single VerifyPhoneScreen.
 */
public final class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {
    public final ExceptionMapper errorProcessor;
    public final UserService userService;
    public final VerifyPhoneScreen screen;

    public VerifyPhonePresenter(UserService userService, ExceptionMapper errorProcessor, VerifyPhoneScreen screen, RouterFactory navigatorHolder) {
        super(navigatorHolder, null, 2);
        this.userService = userService;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        // Sent through viewState in the constructor, so the subtitle is queued and applied to
        // views that attach later.
        viewState.showSubtitle(R.string.registration_phone_description);
    }

    /**
     * Builds a presenter for one given screen; its other dependencies come from the factory.
     */
    public interface Factory {
        VerifyPhonePresenter create(VerifyPhoneScreen verifyPhoneScreen);
    }
}
