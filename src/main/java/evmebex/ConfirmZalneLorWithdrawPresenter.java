/*
 * Presenter for the screen that confirms a crypto withdrawal with a one-time code. Construction
 * starts loading the OTP status type at once: the loading indicator is shown on subscribe, a
 * successful result is stored in otpStatusType and pushed to the view together with the screen,
 * and the indicator is hidden however the request ends. The withdrawal itself runs as separate
 * steps called from outside: build a request from the typed code, send it, then either open the
 * initiated dialog on success or show a mapped error. All view calls go through viewState, which
 * can hold commands for a view that attaches later.
 */
package evmebex;

import app.observable.ResultMapper;

import app.inappmessaging.CacheLogConsumer;
import app.navigation.RouterFactory;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawScreen;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import app.camera.support.ChartIconFactory;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.WithdrawCryptoCurrencyRequest;
import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialogScreen;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;

import lock.LockProvider;

import security.SecurityRepository;

import resources.ResourceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;

import errors.ExceptionMapper;

public final class ConfirmZalneLorWithdrawPresenter extends BasePresenter<ConfirmZalneLorWithdrawView> {

    /**
     * Supplies both the security repository read at load time and the transferApi used to send the
     * withdrawal.
     */
    public final LockProvider cryptoRepository;
    public final ConfirmZalneLorWithdrawScreen screen;
    public final ExceptionMapper errorProcessor;
    public final ResourceProvider resourceProvider;
    /**
     * Null until the status load succeeds; OtpConsumer sets it just before the view gets the same
     * type.
     */
    public OtpStatus.Type otpStatusType;

    public interface PresenterFactory {
        ConfirmZalneLorWithdrawPresenter create(ConfirmZalneLorWithdrawScreen screen);
    }

    public ConfirmZalneLorWithdrawPresenter(
            LockProvider cryptoRepository,
            ConfirmZalneLorWithdrawScreen screen,
            ExceptionMapper errorProcessor,
            ResourceProvider resourceProvider,
            RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.cryptoRepository = cryptoRepository;
        this.screen = screen;
        this.errorProcessor = errorProcessor;
        this.resourceProvider = resourceProvider;

        // Loads the OTP status type, showing the loading indicator while the request runs.
        Single loadInformationSingle = new SingleFlatMap(
                ((SecurityRepository) cryptoRepository.repository).load(),
                new ResultMapper(cryptoRepository, 2))
                .observeOn(AndroidSchedulers.mainThread());

        // doOnSubscribe wraps the mapped source and doFinally wraps that, so the indicator turns
        // on at subscribe and off after success, error or disposal.
        SingleDoOnSubscribe loading = new SingleDoOnSubscribe<>(loadInformationSingle, new LoadingConsumer(this, 0));
        SingleDoFinally cleanup = new SingleDoFinally<>(loading, new HideLoadingRunnable(this, 0));
        // On failure the indicator still hides, but the error is only logged: the view gets no
        // setState and otpStatusType stays null.
        Disposable disposable = cleanup.subscribe(new OtpConsumer(this, 0), CacheLogConsumer.logReadError);
        addDisposable(disposable);
    }

    /** What the screen resends a code through (the security repository and the message resources). */
    public final LockProvider getInteractor() {
        return this.cryptoRepository;
    }

    /** The withdrawal as the server takes it: the screen's address, tag and amount with the typed code. */
    public final WithdrawCryptoCurrencyRequest createWithdrawRequest(String code) {
        return this.screen.getRequest().toWithdrawRequest(code);
    }

    public final Single<Transfer> sendWithdrawRequest(WithdrawCryptoCurrencyRequest request) {
        // The screen's symbol is passed with the request to the transfer API; the caller
        // subscribes to the returned Single.
        return this.cryptoRepository.transferApi.withdrawCryptoCurrency(this.screen.getSymbol(), request);
    }

    /** The withdrawal has started; the dialog tells the user to confirm it from the e-mail on its way. */
    public final void onWithdrawSuccess(Transfer transfer) {
        // Without a router the initiated dialog is not opened and nothing else reports the
        // success.
        if (this.router != null) {
            this.router.open(new WithdrawalInitiatedDialogScreen(transfer));
        }
    }

    /**
     * The throwable becomes an application exception, is mapped to a user-facing error and is sent
     * to the view state, which shows it once.
     */
    public final void onError(Throwable error) {
        ((ConfirmZalneLorWithdrawView) this.viewState).showError(this.errorProcessor.toUserError(ChartIconFactory.toApplicationException(error)));
    }

    /** A new code was sent: [message] says so. */
    public final void onCodeResent(String message) {
        ((ConfirmZalneLorWithdrawView) this.viewState).showResendCodeSuccess(message);
    }
}
