/*
 * Presenter for the login screen: it holds the screen and the services it is given, and turns a
 * log-in outcome or failure into view updates by handing it to a consumer built around this
 * presenter.
 */
package login;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import resources.ResourceProvider;

import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.login.LoginScreen;

import app.account.LoginInteractor;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.ResultConsumer;
import app.ui.support.PasswordValidator;
import auth.verification.VerificationState;
import terms.TermsDocumentsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPresenter extends BasePresenter<LoginView>
{
    public final RouterFactory    navigator;
    public final ResourceProvider resourceProvider;
    public final ExceptionMapper  errorProcessor;
    public final LoginScreen      screen;
    public final LoginInteractor  loginInteractor;
    public final PasswordValidator emailValidator;
    public final TermsDocumentsRepository termsRepository;

    /**
     * Takes only the screen; every other constructor argument must come from whatever implements
     * this interface.
     */
    public interface Factory
    {
        LoginPresenter create(LoginScreen screen);
    }

    /**
     * Two RouterFactory arguments arrive: router goes to the base class and routerFactory becomes
     * navigator. Only resourceProvider, errorProcessor and screen are null-checked; the other
     * arguments are stored unchecked.
     */
    public LoginPresenter(RouterFactory routerFactory, ResourceProvider resourceProvider, ExceptionMapper errorProcessor,
                   LoginScreen screen, RouterFactory router, LoginInteractor loginInteractor,
                   PasswordValidator emailValidator, TermsDocumentsRepository termsRepository)
    {
        super(router, null, 2);
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(errorProcessor, "errorProcessor");
        Intrinsics.checkNotNullParameter(screen, "screen");
        // The routerFactory argument is stored as navigator.
        navigator = routerFactory;
        this.resourceProvider = resourceProvider;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
        this.loginInteractor = loginInteractor;
        this.emailValidator = emailValidator;
        this.termsRepository = termsRepository;
    }

    /** The outcome of a log-in attempt: field errors, the main screen, or the code screen. */
    public final void onLoginResult(VerificationState result) {
        // A new consumer is built on each call, bound to this presenter, and handed the result at
        // once; nothing is kept between calls.
        new ResultConsumer(this, 15).accept(result);
    }

    /** A failed log-in request: the error is shown on the view. */
    public final void onLoginError(Throwable error) {
        // Same pattern as onLoginResult but with an ActionConsumer, so each error gets its own
        // consumer.
        new ActionConsumer(this, 10).accept(error);
    }
}
