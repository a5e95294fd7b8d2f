/*
 * Drives the new-password screen. The constructor listens to the reset repository's resetResults,
 * with the work on the IO scheduler and the results handled on the main thread. It also seeds the
 * repository's pendingResult with the screen's email, token and id. resetPassword writes the typed
 * password into that pending model, then runs the repository's send step as a Completable with the
 * same thread split.
 */
package app.resetpw;

import app.account.TransferViewModel;
import app.auth.SchedulerProvider;
import app.auth.reset.ResetPasswordPresenter;
import app.dashboard.stats.ActionHandler;
import errors.ExceptionMapper;
import app.mapping.CallbackHandler;
import app.navigation.RouterFactory;
import app.password.reset.NewPasswordModel;
import app.scheduling.DefaultSchedulerProvider;
import app.ui.support.PasswordStrength;

import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen;

import kotlin.jvm.internal.Intrinsics;

import app.camera.support.CallbackDispatcher;
import app.camera.support.HideLoadingAction;
import app.inappmessaging.ActionConsumer;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import kotlin.Unit;
import lorlatia.SwitchingFunction;

public final class NewPasswordPresenter extends BasePresenter<NewPasswordView> {
    public final ResetPasswordPresenter resetRepository;
    public final ExceptionMapper errorProcessor;
    public final TransferViewModel router3;
    /**
     * Both the constructor and resetPassword cast this to DefaultSchedulerProvider to reach
     * getIoScheduler, so any other implementation throws ClassCastException.
     */
    public final SchedulerProvider serviceProvider;

    public NewPasswordPresenter(NewPasswordScreen screen, ResetPasswordPresenter resetRepository, ExceptionMapper errorProcessor, TransferViewModel router3, SchedulerProvider serviceProvider, RouterFactory executorProvider) {
        super(executorProvider, null, 2);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(errorProcessor, "errorProcessor");
        this.resetRepository = resetRepository;
        this.errorProcessor = errorProcessor;
        this.router3 = router3;
        this.serviceProvider = serviceProvider;
        removeDisposable(resetRepository);
        removeDisposable(resetRepository.resetResults.subscribeOn(((DefaultSchedulerProvider) serviceProvider).getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionHandler(this, 21), new CallbackHandler(this, 19), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        String email = screen.getEmail();
        String token = screen.getToken();
        String id = screen.getId();
        // A null email, token or id from the screen throws here, before any pending model is
        // built.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(id, "id");
        // Both password slots start as empty strings, and resetPassword fills them later.
        resetRepository.pendingResult = new NewPasswordModel(email, token, id, "", "", new PasswordStrength.DefaultStrength(""));
    }

    /**
     * The update button (the chain of app/keyboard/ViewClickHandler kind 6): the typed password
     * becomes the reset model's password, then SwitchingFunction kind 3 checks its strength and sends the new
     * password; loading shows meanwhile (CallbackDispatcher 17 / ActionHandler 8), a success restarts the app
     * (HideLoadingAction 6) and a failure is shown (ActionConsumer 25).
     */
    public void resetPassword(String password) {
        NewPasswordModel model = resetRepository.pendingResult;
        // With no pending model the typed password is dropped, yet the send chain below still
        // runs.
        if (model != null) {
            // Typing abc yields (email, token, id, abc, abc, passwordState): the password fills
            // both slots and every other field carries over.
            resetRepository.pendingResult = new NewPasswordModel(model.email, model.token, model.id, password, password, model.passwordState);
        }
        // SingleJust defers the send step until subscription, so subscribeOn really moves that
        // step onto the IO scheduler; observeOn then returns outcomes to the main thread.
        Completable completable = new SingleFlatMapCompletable<>(new SingleJust<>(Unit.INSTANCE), new SwitchingFunction(resetRepository, 3))
                .subscribeOn(((DefaultSchedulerProvider) serviceProvider).getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CallbackDispatcher(this, 17));
        // CompletableDoFinally runs its handler after completion, error or disposal, so that
        // closing step happens on every outcome.
        addDisposable(new CompletableDoFinally(completable, new ActionHandler(this, 8))
                .subscribe(new HideLoadingAction(this, 6), new ActionConsumer(this, 25)));
    }

    /**
     * Builds a presenter for one screen, whose email, token and id seed the pending model.
     */
    public interface NewPasswordPresenterFactory {
        NewPasswordPresenter create(NewPasswordScreen screen);
    }
}
