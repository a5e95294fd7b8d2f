package zenrirex.details;

import a4.h_2;

import com.ralrotec.data.repository.auth.AuthActionRunnable;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen;

import hz.s_2;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;

import app.inappmessaging.CaseConsumer;

import app.mapping.CallbackHandler;
import app.dashboard.stats.ActionHandler;
import app.observable.MappingFunction;
import zenrirex.ZenriRexDetails;
import lorlatia.ProfileRepository;
import errors.ExceptionMapper;
import app.navigation.RouterFactory;

public final class ZenriRexDetailsPresenter extends BasePresenter<ZenriRexDetailsView> {
    /**
     * Written by StateConsumer's details branch with each load result, including null.
     */
    public ZenriRexDetails details;
    public final h_2 dependencies;
    public final ExceptionMapper errorProcessor;
    public final ZenriRexDetailsScreen screen;

    public interface Factory {
        ZenriRexDetailsPresenter create(ZenriRexDetailsScreen zenriRexDetailsScreen);
    }

    /**
     * Loading starts as soon as the presenter is constructed. The subscription goes to
     * trackDisposable rather than into a field.
     */
    public ZenriRexDetailsPresenter(h_2 dependencies, ExceptionMapper exceptionMapper, ZenriRexDetailsScreen zenriRexDetailsScreen, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.dependencies = dependencies;
        this.errorProcessor = exceptionMapper;
        this.screen = zenriRexDetailsScreen;
        String zenriRexId = zenriRexDetailsScreen.getZenriRexId();
        // The recurring buy is looked up by the id carried on the screen.
        s_2 fetchZenriRex = ((ProfileRepository) dependencies.b).fetchZenriRex(zenriRexId);
        MappingFunction mappingFunction = new MappingFunction(dependencies, 4);
        // Load the recurring buy and deliver the result on the main thread.
        s_2 observeOnMain = s_2.wrap(new SingleFlatMap<>(fetchZenriRex, mappingFunction)).n(iz.a_2.a());
        CaseConsumer caseConsumer = new CaseConsumer(this, 14);
        uz.c_2 withSubscribeAction = new uz.c_2<>(observeOnMain, caseConsumer);
        AuthActionRunnable authActionRunnable = new AuthActionRunnable(this, 4);
        // SingleDoFinally runs its action after success, error or disposal, so the
        // AuthActionRunnable step runs on every outcome.
        trackDisposable(s_2.wrap(new SingleDoFinally<>(withSubscribeAction, authActionRunnable)).q(new ActionHandler(this, 15), new CallbackHandler(this, 14)));
    }
}
