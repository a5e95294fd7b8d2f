/*
 * Presents the main activity, where attaching a view may start a one-time automatic opening of
 * registration. While autoOpenDone is false, attachView reads the verification status from the
 * gate's source, keeps a value only if AccountSecurityFilter accepts it and turns it into Unit. It
 * subscribes on the io scheduler and delivers on the main scheduler to CaseConsumer; errors are
 * logged. observeAutoOpenRegistration hands the router to the registration callback and then sets
 * autoOpenDone, so later attaches subscribe to an empty Maybe.
 */
package com.ralrotec.ui.activity.main.presentation;

import app.mainactivity.AccountSecurityGate;

import app.inappmessaging.CaseConsumer;
import app.inappmessaging.LogConsumer;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.base.BasePresenter;

import kotlin.Unit;

import kyc.KycStatusSource;

import ui.page.PageView;

import moxy.MvpView;

import app.navigation.RouterFactory;

import io.reactivex.internal.functions.Functions;

import app.registration.hilt.ResultCallback;

import app.auth.SchedulerProvider;

import app.mapping.AccountSecurityFilter;

import io.reactivex.internal.operators.maybe.MaybeEmpty;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityPresenter extends BasePresenter {
    public final AccountSecurityGate verificationGate;
    public final PreferencesManager preferencesManager;
    /**
     * Despite its name this is a SchedulerProvider, and it only supplies the io and main
     * schedulers used in attachView.
     */
    public final SchedulerProvider navigationRouter;
    public final ResultCallback registrationRepository;

    /**
     * Once true, every later attachView completes at once without asking for the verification
     * status.
     */
    public boolean autoOpenDone;
    public boolean initialized;

    public MainActivityPresenter(
            ResultCallback registrationRepository,
            AccountSecurityGate verificationGate,
            PreferencesManager preferencesManager,
            SchedulerProvider navigationRouter,
            RouterFactory router
    ) {
        super(router, null, 2);
        this.registrationRepository = registrationRepository;
        this.verificationGate = verificationGate;
        this.preferencesManager = preferencesManager;
        this.navigationRouter = navigationRouter;
    }

    public static void observeAutoOpenRegistration(MainActivityPresenter presenter, Unit unit) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The callback is handed the router taken from BasePresenter together with a callback
        // bound to this presenter.
        presenter.registrationRepository.onResult(presenter.router, new AutoOpenRegistrationCallback(presenter));
        // Set after onResult returns, so an exception there leaves the auto-open eligible on the
        // next attach.
        presenter.autoOpenDone = true;
    }

    @Override
    public void attachView(MvpView v) {
        PageView view = (PageView) v;
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);

        // The subscription is tracked through trackDisposable, so its lifetime follows the
        // presenter's disposable handling.
        trackDisposable((autoOpenDone
                ? io.reactivex.Maybe.<Object>empty()
                : ((KycStatusSource) verificationGate.c).getVerificationStatus()
                        .filter(new AccountSecurityFilter(verificationGate))
                        .map(status -> (Object) kotlin.Unit.INSTANCE))
                .subscribeOn(navigationRouter.getIoScheduler())
                .observeOn(navigationRouter.getMainScheduler())
                .subscribe(new CaseConsumer(this, 1),
                        LogConsumer.throwableLogger,
                        Functions.EMPTY_ACTION));
    }

}
