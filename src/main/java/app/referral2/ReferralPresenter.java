/*
 * Starts loading referral details as soon as the presenter is constructed. The request runs on the
 * IO scheduler, the result arrives on the main scheduler, and handlers built with this presenter
 * receive the outcome. Of the fields, only referralDetails is not final.
 */
package app.referral2;

import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.base.BasePresenter;

import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CaseConsumer;
import app.dispatch.CallbackDispatcher;
import app.dispatch.DispatchingCallback;
import app.referral.ReferralService;

import app.navigation.RouterFactory;

import resources.ResourceProvider;

import errors.ExceptionMapper;

import app.auth.SchedulerProvider;

import referrals.ReferralRepository;

public final class ReferralPresenter extends BasePresenter<ReferralView> {
    public final ExceptionMapper errorProcessor;
    public ReferralDetails referralDetails;
    public final ReferralRepository referralService;
    public final SchedulerProvider schedulerProvider;
    public final ResourceProvider resourceProvider;

    public ReferralPresenter(ReferralRepository referralRepository, ResourceProvider resourceProvider, ExceptionMapper errorProcessor, SchedulerProvider schedulerProvider, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.referralService = referralRepository;
        this.resourceProvider = resourceProvider;
        this.errorProcessor = errorProcessor;
        this.schedulerProvider = schedulerProvider;
        // This runs inside the constructor, so every new instance issues its own request before
        // any caller can touch it.
        loadReferralDetails();
    }

    // Fetches on the IO scheduler and delivers the result on the main scheduler.
    public final void loadReferralDetails() {
        // The cast of service to ReferralService throws if that field holds another type. In
        // RxJava, doOnSubscribe fires when the subscription starts. doFinally fires after success,
        // error or disposal. CallbackDispatcher receives the details, and CaseConsumer receives
        // the error.
        addDisposable(((ReferralService) this.referralService.service).fetchReferralDetails().subscribeOn(this.schedulerProvider.getIoScheduler()).observeOn(this.schedulerProvider.getMainScheduler()).doOnSubscribe(new ActionConsumer(this, 19)).doFinally(new DispatchingCallback(this, 6)).subscribe(new CallbackDispatcher(this, 13), new CaseConsumer(this, 15)));
    }
}
