package login;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import app.resources.ResourceProvider;

import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.login.LoginScreen;

import eb.e_2;

import t00.f_2;

/**
 * Presenter for a single LoginScreen. Factory builds one per screen.
 */
public final class LoginPresenter extends BasePresenter<LoginView>
{
    public final e_2              navigator;
    public final ResourceProvider resourceProvider;
    public final ExceptionMapper  errorProcessor;
    public final LoginScreen      screen;

    public interface Factory
    {
        LoginPresenter create(LoginScreen screen);
    }

    public LoginPresenter(e_2 routerFactory, ResourceProvider resourceProvider, ExceptionMapper errorProcessor,
                   LoginScreen screen, RouterFactory router)
    {
        // The router goes to BasePresenter and is not kept in a field here.
        super(router, null, 2);
        f_2.e(resourceProvider, "resourceProvider");
        f_2.e(errorProcessor, "errorProcessor");
        f_2.e(screen, "screen");
        // The e_2 argument named routerFactory is stored as navigator.
        navigator = routerFactory;
        this.resourceProvider = resourceProvider;
        this.errorProcessor = errorProcessor;
        this.screen = screen;
    }
}
