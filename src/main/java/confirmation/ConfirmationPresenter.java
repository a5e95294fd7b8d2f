package confirmation;

import com.ralrotec.ui.base.BasePresenter;

import app.navigation.RouterFactory;

/** Presenter of a ConfirmationView; the dispatchers show and hide its loading state. */
public class ConfirmationPresenter extends BasePresenter<ConfirmationView> {
    public ConfirmationPresenter(RouterFactory routerFactory) {
        super(routerFactory, null, 2);
    }
}
