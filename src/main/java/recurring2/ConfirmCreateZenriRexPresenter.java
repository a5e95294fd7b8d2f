/*
 * Backs the page that confirms a new recurring buy. The constructor stores the screen and its
 * helpers and shows the screen's details at once. buildZenriRexRequest turns the screen into a
 * request, and createZenriRex sends it through router2's API before ZenriRexTransform maps the
 * result to a ZenriRexWithAssets. The loading, success and failure callbacks each hand this
 * presenter to a small handler class with a fixed selector and run it.
 */
package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import errors.ExceptionMapper;

import com.ralrotec.data.network.data.CreateZenriRexRequest;

import app.dashboard.stats.ActionHandler;
import app.inappmessaging.CaseConsumer;
import app.mapping.CallbackHandler;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouterFactory;

import lorlatia.ZenriRexRepository;
import lorlatia.ZenriRexTransform;
import lorlatia.ZenriRexWithAssets;
import com.ralrotec.data.repository.auth.AuthActionRunnable;

import resources.ResourceProvider;

public final class ConfirmCreateZenriRexPresenter extends BasePresenter<ConfirmCreateZenriRexView> {

    @NonNull
    public final ExceptionMapper errorProcessor;

    @NonNull
    public final PreferencesManager preferencesManager;

    @NonNull
    public final ResourceProvider resourceProvider;
    /**
     * Read by ConfirmZenriRexTask in type 0 to build the request.
     */
    public final ConfirmCreateZenriRexScreen screen;
    /**
     * Supplies the API for createZenriRex and is also handed to ZenriRexTransform for the
     * follow-up step.
     */
    public final ZenriRexRepository router2;

    public ConfirmCreateZenriRexPresenter(@NonNull ConfirmCreateZenriRexScreen confirmCreateZenriRexScreen,
                                              ZenriRexRepository router,
                                       @NonNull ExceptionMapper errorMapper,
                                       @NonNull ResourceProvider resourceManager,
                                       @NonNull PreferencesManager preferenceManager,
                                       @NonNull RouterFactory routerFactory) {
        super(routerFactory,null, 2);
        // Each check fails at once with the given parameter name when its argument is null; router
        // is not checked.
        Intrinsics.checkNotNullParameter(confirmCreateZenriRexScreen, "screen");
        Intrinsics.checkNotNullParameter(errorMapper, "errorProcessor");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceProvider");
        Intrinsics.checkNotNullParameter(preferenceManager, "preferencesManager");
        this.screen = confirmCreateZenriRexScreen;
        this.router2 = router;
        this.errorProcessor = errorMapper;
        this.resourceProvider = resourceManager;
        // All fields are assigned before the details are shown, since showing them uses
        // this.screen.
        this.preferencesManager = preferenceManager;
        ((ConfirmCreateZenriRexView) d).showDetails(this.screen);
    }

    /** The new recurring buy's request, built from the confirmed screen. */
    public CreateZenriRexRequest buildZenriRexRequest() {
        // Task type 0 reads screen. For example, assetToSymbol A and assetFromSymbol B yield the
        // pair string A/B.
        return (CreateZenriRexRequest) new ConfirmZenriRexTask(this, 0).call();
    }

    /** Creates the recurring buy and loads its assets for the success message. */
    @SuppressWarnings("unchecked")
    public Single<ZenriRexWithAssets> createZenriRex(CreateZenriRexRequest request) {
        return router2.getApi().createZenriRex(request).flatMap(new ZenriRexTransform(router2, 0));
    }

    public void onLoadingStarted() {
        new CaseConsumer(this, 13).accept(null);
    }

    public void onLoadingFinished() {
        new AuthActionRunnable(this, 3).run();
    }

    /** Counts the set-up, closes the create and confirm pages and shows the scheduled message. */
    public void onZenriRexCreated(ZenriRexWithAssets zenriRex) {
        new ActionHandler(this, 13).accept(zenriRex);
    }

    /** Closes the confirm page and shows the error as a dialog. */
    public void onZenriRexFailed(Throwable error) {
        new CallbackHandler(this, 13).accept(error);
    }

    /**
     * Takes only the screen, so an implementation must supply the other five constructor
     * arguments.
     */
    public interface PresenterFactory {

        @NonNull
        ConfirmCreateZenriRexPresenter create(@NonNull ConfirmCreateZenriRexScreen confirmCreateZenriRexScreen);
    }
}
