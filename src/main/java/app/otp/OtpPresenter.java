package app.otp;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.base.BasePresenter;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.inappmessaging.CaseConsumer;

import app.account.SessionStore;
import app.account.TransferDataSourceImpl;

import app.navigation.RouterFactory;

import app.dashboard.stats.ActionHandler;
import app.mapping.CallbackHandler;

import com.ralrotec.data.repository.auth.AuthActionRunnable;

import errors.ExceptionMapper;
import otpservice.OtpService;
import resources.ResourceProvider;

public final class OtpPresenter extends BasePresenter<OtpView> {
    public final OtpService otpService;
    public final ExceptionMapper errorProcessor;
    public final ResourceProvider userRepository;
    public Phone phone;
    public OtpStatus.Type otpType;

    public OtpPresenter(OtpService otpService, ExceptionMapper errorProcessor, ResourceProvider userRepository, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.otpService = otpService;
        this.errorProcessor = errorProcessor;
        // Fields are assigned before the subscription below because every handler is built with
        // this.
        this.userRepository = userRepository;
        // Loads the stored phone on the main thread and subscribes with success and error handlers.
        SessionStore accountService = (SessionStore) otpService.accountService;
        // Both casts require otpService.accountService to be a TransferDataSourceImpl, or a
        // ClassCastException is thrown.
        Single source = ((TransferDataSourceImpl) accountService).getPhone().observeOn(AndroidSchedulers.mainThread());
        CaseConsumer consumer = new CaseConsumer(this, 21);
        SingleDoOnSubscribe phoneSingle = new SingleDoOnSubscribe<>(source, consumer);
        AuthActionRunnable action = new AuthActionRunnable(this, 7);
        // SingleDoFinally runs the AuthActionRunnable once after success, error or disposal,
        // whichever handler fires.
        addDisposable(new SingleDoFinally<>(phoneSingle, action).subscribe(new ActionHandler(this, 22), new CallbackHandler(this, 21)));
    }

    /** The second factor chosen on the prompt (held in otpType). */
    public OtpStatus.Type getOtpStatus() {
        return otpType;
    }

    public void setOtpStatus(OtpStatus.Type type) {
        this.otpType = type;
    }

    /** What starts setting up the chosen second factor. */
    public OtpService getSecurityInteractor() {
        return otpService;
    }

    /** A set-up was started: the step that confirms it opens (ResultConsumer kind 24). */
    public void onSetUpRequested(com.ralrotec.data.network.data.otp.InitSetUpOtpResponse response) {
        new app.inappmessaging.ResultConsumer(this, 24).accept(response);
    }

    /** A failed set-up: the error is shown (ActionConsumer kind 27). */
    public void handleError(Throwable error) {
        new app.inappmessaging.ActionConsumer(this, 27).accept(error);
    }
}
