/*
 * Presents one recurring buy. The constructor loads the buy by the screen's id right away and
 * tracks that subscription, and updateStatus pauses or resumes it through the interactor.
 * updateStatus needs details stored in the details field, which StateConsumer or onStatusUpdated
 * set. Results are delivered on the Android main thread, and errors reach the view as user errors
 * built by the exception mapper.
 */
package zenrirex.details;

import com.ralrotec.data.repository.auth.AuthActionRunnable;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.inappmessaging.CaseConsumer;

import app.mapping.CallbackHandler;
import app.dashboard.stats.ActionHandler;
import com.ralrotec.data.network.data.ZenriRex;
import app.observable.MappingFunction;
import lorlatia.ProfileRepository;
import app.camera.support.ChartIconFactory;
import zenrirex.ZenriRexDetails;
import errors.ExceptionMapper;
import app.navigation.RouterFactory;

public final class ZenriRexDetailsPresenter extends BasePresenter<ZenriRexDetailsView> {
    /**
     * Null until details are stored. Each status change builds on the value held when it starts.
     */
    public ZenriRexDetails details;
    public final ZenriRexDetailsInteractor dependencies;
    public final ExceptionMapper errorProcessor;
    public final ZenriRexDetailsScreen screen;

    public interface Factory {
        ZenriRexDetailsPresenter create(ZenriRexDetailsScreen zenriRexDetailsScreen);
    }

    public ZenriRexDetailsPresenter(ZenriRexDetailsInteractor dependencies, ExceptionMapper exceptionMapper, ZenriRexDetailsScreen zenriRexDetailsScreen, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.dependencies = dependencies;
        this.errorProcessor = exceptionMapper;
        this.screen = zenriRexDetailsScreen;
        String zenriRexId = zenriRexDetailsScreen.getZenriRexId();
        Single fetchZenriRex = ((ProfileRepository) dependencies.repository).fetchZenriRex(zenriRexId);
        MappingFunction mappingFunction = new MappingFunction(dependencies, 4);
        // Load the recurring buy and deliver the result on the main thread.
        Single observeOnMain = new SingleFlatMap<>(fetchZenriRex, mappingFunction).observeOn(AndroidSchedulers.mainThread());
        CaseConsumer caseConsumer = new CaseConsumer(this, 14);
        // doOnSubscribe sits after observeOn, so its action runs on the subscribing thread rather
        // than the main thread.
        SingleDoOnSubscribe withSubscribeAction = new SingleDoOnSubscribe<>(observeOnMain, caseConsumer);
        AuthActionRunnable authActionRunnable = new AuthActionRunnable(this, 4);
        // Subscribing in the constructor starts the load as soon as the presenter exists. The
        // subscribe-time action, the finally action and both callbacks all receive this presenter.
        trackDisposable(new SingleDoFinally<>(withSubscribeAction, authActionRunnable).subscribe(new ActionHandler(this, 15), new CallbackHandler(this, 14)));
    }

    /** What the page deletes the buy through (interactor.repository). */
    public ZenriRexDetailsInteractor getInteractor() {
        return dependencies;
    }

    /**
     * The status switch: on pauses the buy, off resumes it. Nothing is sent before the details are
     * loaded; on success the page shows the buy with its new status.
     */
    public void updateStatus(boolean paused) {
        ZenriRexDetails current = details;
        if (current == null) {
            return;
        }
        // Example: updateStatus(true) sends PAUSED and updateStatus(false) sends ACTIVE.
        ZenriRex.Status status = paused ? ZenriRex.Status.PAUSED : ZenriRex.Status.ACTIVE;
        // The reply is joined with the accountDetails of the snapshot in current, not with
        // whatever details holds when the reply arrives. doOnSubscribe runs on the calling thread,
        // since observeOn moves only later signals. doFinally turns loading off after
        // onStatusUpdated or onError has run, and also on dispose.
        addDisposable(dependencies.updateStatus(screen.getZenriRexId(), status)
                .map(updated -> new ZenriRexDetails(updated, current.accountDetails))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setLoading(true))
                .doFinally(() -> setLoading(false))
                .subscribe(this::onStatusUpdated, this::onError));
    }

    public void setLoading(boolean loading) {
        getViewState().showLoading(loading);
    }

    public void onStatusUpdated(ZenriRexDetails updated) {
        details = updated;
        getViewState().showDetails(updated);
    }

    /** The status change went through and details already holds the buy with its new status. */
    public void onStatusUpdated() {
        ZenriRexDetails current = details;
        if (current != null) {
            getViewState().showDetails(current);
        }
    }

    public void onError(Throwable error) {
        // The raw Throwable is first converted by ChartIconFactory.toError, then mapped to a
        // UserError for the view.
        getViewState().showError(errorProcessor.toUserError(ChartIconFactory.toError(error)));
    }

    /** A failed deletion: the error is shown on the page. */
    public void handleError(Throwable error) {
        onError(error);
    }
}
