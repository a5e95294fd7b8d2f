package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import errors.ExceptionMapper;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouterFactory;

import r0.d_2;

import resources.ResourceProvider;

/**
 * Presenter for confirming a new recurring buy. The screen's details are shown on the view as soon
 * as it is built.
 */
public final class ConfirmCreateZenriRexPresenter extends BasePresenter<ConfirmCreateZenriRexView> {

    @NonNull
    public final ExceptionMapper errorProcessor;

    @NonNull
    public final PreferencesManager preferencesManager;

    @NonNull
    public final ResourceProvider resourceProvider;
    public final ConfirmCreateZenriRexScreen screen;
    public final d_2 router2;

    public ConfirmCreateZenriRexPresenter(@NonNull ConfirmCreateZenriRexScreen confirmCreateZenriRexScreen,
                                              d_2 router,
                                       @NonNull ExceptionMapper errorMapper,
                                       @NonNull ResourceProvider resourceManager,
                                       @NonNull PreferencesManager preferenceManager,
                                       @NonNull RouterFactory routerFactory) {
        super(routerFactory,null, 2);
        // These checks run after super, so a null argument only fails once the base presenter
        // exists. router and routerFactory are not checked here.
        Intrinsics.checkNotNullParameter(confirmCreateZenriRexScreen, "screen");
        Intrinsics.checkNotNullParameter(errorMapper, "errorProcessor");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceProvider");
        Intrinsics.checkNotNullParameter(preferenceManager, "preferencesManager");
        // All fields are set before showDetails is called on the view with the screen.
        this.screen = confirmCreateZenriRexScreen;
        this.router2 = router;
        this.errorProcessor = errorMapper;
        this.resourceProvider = resourceManager;
        this.preferencesManager = preferenceManager;
        ((ConfirmCreateZenriRexView) d).showDetails(this.screen);
    }

    /**
     * The factory takes only the screen. The other constructor arguments come from whatever
     * implements it.
     */
    public interface PresenterFactory {

        @NonNull
        ConfirmCreateZenriRexPresenter create(@NonNull ConfirmCreateZenriRexScreen confirmCreateZenriRexScreen);
    }
}
