package resetpassword;

import android.util.Patterns;

import com.ralrotec.R;
import com.ralrotec.data.network.data.ResetPasswordRequest;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen;

import app.camera.support.ChartIconFactory;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import app.network.api.AuthApi;
import errors.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import resources.ResourceProvider;

/**
 * The e-mail step of a password reset: a well-formed address is sent to the server, which mails the reset
 * link; the page then shows that the mail went out. A malformed address only shows the e-mail error.
 */
public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    /** The app sends no OAuth client of its own in this request (the login passes its captcha token there). */
    private static final String CLIENT_ID = "";

    public final AuthApi authApi;
    public final ResourceProvider resourceProvider;
    public final ExceptionMapper errorProcessor;

    public ResetPasswordPresenter(AuthApi authApi, ResourceProvider resourceProvider, ExceptionMapper errorProcessor,
                                  RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.authApi = authApi;
        this.resourceProvider = resourceProvider;
        this.errorProcessor = errorProcessor;
    }

    public void resetPassword(String email) {
        String address = email.trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            getViewState().showEmailError(resourceProvider.getString(R.string.auth_email_invalid));
            return;
        }
        addDisposable(authApi.forgotPassword(new ResetPasswordRequest(address, CLIENT_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showLoading())
                .doFinally(() -> getViewState().hideLoading())
                .subscribe(this::onResetSent, this::onError));
    }

    /** The reset mail went out: the tap is logged and the sent-password page opens (then back to sign-in). */
    public void onResetSent() {
        getAnalyticsModule().logEvent(R.string.forgot_password_tapped_reset_password_button, R.string.forgot_password_page_title, null, null);
        Navigator navigator = router;
        if (navigator != null) {
            navigator.open(new SentPasswordScreen(true));
        }
    }

    public void onError(Throwable error) {
        getViewState().showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }
}
