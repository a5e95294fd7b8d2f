/*
 * Drives the confirm-funds screen. The constructor loads payment data, maps it through
 * WithdrawalOtpMapper for the screen's transfer direction and delivers the result on the Android
 * main thread. There OtpStatusConsumer stores the OTP status and sends it with the screen to the
 * view. A SwitchingConsumer runs on subscribe, a HideLoadingAction runs on finally and another
 * handles errors. setWaiting keeps the waiting flag and the view's indicator in step, and the
 * callbacks delegate to helper classes picked by a kind number.
 */
package app.funds.confirm2;

import app.camera.support.HideLoadingAction;
import app.navigation.RouterFactory;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen;
import errors.ExceptionMapper;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import resources.ResourceProvider;
import withdrawal.WithdrawalOtpMapper;
import withdrawal.WithdrawalViewModel;

import java.util.Objects;

public final class ConfirmFundsPresenter
        extends BasePresenter<ConfirmFundsView> {

    public interface Factory {
        ConfirmFundsPresenter create(ConfirmFundsScreen screen);
    }

    public final ExceptionMapper errorProcessor;
    /**
     * Set by OtpStatusConsumer when the load succeeds; it stays null until then, and also when the
     * load fails.
     */
    public OtpStatus.Type otpStatus;
    public final ConfirmFundsScreen screen;
    public final WithdrawalViewModel withdrawalViewModel;
    public final ResourceProvider resourceProvider;
    /**
     * Mirrors the last value given to setWaiting.
     */
    public boolean waiting;

    public ConfirmFundsPresenter(
            WithdrawalViewModel withdrawalViewModel,
            RouterFactory routerFactory,
            ResourceProvider resourceProvider,
            ExceptionMapper errorProcessor,
            ConfirmFundsScreen screen) {
        super(routerFactory, null, 2);
        this.withdrawalViewModel = withdrawalViewModel;
        this.resourceProvider = resourceProvider;
        this.errorProcessor = errorProcessor;
        this.screen = screen;

        TransferDirection direction = screen.getDirection();
        Single source = withdrawalViewModel.paymentRepository.load();
        WithdrawalOtpMapper otpMapper = new WithdrawalOtpMapper(direction, withdrawalViewModel);
        // Fails fast with NullPointerException if the repository returns no Single, before any
        // operator is built.
        Objects.requireNonNull(source);
        // observeOn moves the success and error callbacks onto the main thread, where the view
        // state is updated.
        Single otpStatusSingle = new SingleFlatMap<>(source, otpMapper).observeOn(AndroidSchedulers.mainThread());
        SwitchingConsumer onSubscribe = new SwitchingConsumer(this, 7);
        SingleDoOnSubscribe subscribed = new SingleDoOnSubscribe<>(otpStatusSingle, onSubscribe);
        HideLoadingAction onFinally = new HideLoadingAction(this, 2);

        // The subscription starts inside the constructor, so the request begins as soon as the
        // presenter is created; the resulting disposable is passed to removeDisposable.
        removeDisposable(new SingleDoFinally<>(subscribed, onFinally)
                .subscribe(new OtpStatusConsumer(this, 1),
                        new HideLoadingAction(this, 3)));
    }

    /** The transfer went through: analytics, then the completed screen. */
    public final void onTransferConfirmed(com.ralrotec.data.network.data.Transfer transfer) {
        new app.mapping.CallbackHandler(this, 7).accept(transfer);
    }

    /** A failed transfer or resend: the error is shown. */
    public final void handleError(Throwable error) {
        new app.inappmessaging.CaseConsumer(this, 8).accept(error);
    }

    /** A new code was sent. */
    public final void onCodeResent() {
        getView().showResendCodeSuccess(app.verification.ResendMessages.buildResendSuccessMessage(resourceProvider, null));
    }

    public final void setWaiting(boolean waiting) {
        this.waiting = waiting;
        // Goes through the view state, whose ShowWaitingCommand keeps the value for views that
        // attach later.
        getViewState().showWaiting(waiting);
    }

}
