/*
 * Drives the verification-code settings screen from the repository's OTP setup state. c casts the
 * view it receives, passes it to the base class and subscribes to otpRepository.state() on the
 * main thread. applyState keeps the State it is given and turns it into the touch id flag plus one
 * row per OtpStatus.Type for the view. requestVerification and setTouchIdEnabled both read that
 * stored state: the first either starts OTP setup or opens the verify screen, and the second
 * persists the flag and re-renders.
 */
package otpverification;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.camera.support.CallbackDispatcher;

import app.dashboard.stats.ActionHandler;

import errors.ExceptionMapper;

import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CaseConsumer;
import app.inappmessaging.ResultConsumer;

import app.navigation.Navigator;
import app.navigation.RouterFactory;

import verification.VerificationItem;

import app.transfer.amount.ActionDispatcher;

import app.observable.MultiplexFunction;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import otp.InitSetUpOtpRequestCallable;
import otp.OtpSetUpStateSource;
import otp.OtpSetUpStateSource.State;

import transfer.details2.ClickRunnable;

public final class VerificationCodePresenter extends BasePresenter {

    public final OtpSetUpStateSource otpRepository;
    public final ExceptionMapper sessionManager;

    /**
     * Null until applyState receives a State. While it is null, requestVerification starts setup
     * and setTouchIdEnabled does nothing.
     */
    public State state;

    public VerificationCodePresenter(
            OtpSetUpStateSource otpRepository,
            ExceptionMapper sessionManager,
            RouterFactory r) {
        super(r, null, 2);
        this.otpRepository = otpRepository;
        this.sessionManager = sessionManager;
    }

    @Override
    public void c(moxy.MvpView view) {
        VerificationCodeView codeView = (VerificationCodeView) view;
        Intrinsics.checkNotNullParameter(codeView, "view");
        super.c(codeView);
        // Handlers run on the main thread through observeOn. Hooks are added for when the
        // subscription starts and, through doFinally, for when it ends in any way.
        trackDisposable(
                otpRepository.state()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new CallbackDispatcher(VerificationCodePresenter.this, 11))
                        .doFinally(new ActionHandler(VerificationCodePresenter.this, 4))
                        .subscribe(new ResultConsumer(VerificationCodePresenter.this, 16),
                                new ActionConsumer(VerificationCodePresenter.this, 14)));
    }

    public final void requestVerification(OtpStatus.Type type) {
        final OtpStatus.Type verificationType =
                (state == null) ? null : state.otpStatusType;
        // This is null either because no state has arrived yet or because the state has no
        // selected type; both cases go to setup.
        if (verificationType == null) {
            InitSetUpOtpRequestCallable request = new InitSetUpOtpRequestCallable(type);
            // The callable for the chosen type runs when the Single is subscribed. Its result goes
            // through flatMap with a function built from otpRepository, and the outcome is handled
            // on the main thread.
            addDisposable(new SingleFromCallable<>(request)
                    .flatMap(new MultiplexFunction(otpRepository, 8))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new CallbackDispatcher(VerificationCodePresenter.this, 11))
                    .doFinally(new ClickRunnable(VerificationCodePresenter.this, 3))
                    .subscribe(new CaseConsumer(VerificationCodePresenter.this, 11),
                        new ActionDispatcher(VerificationCodePresenter.this, 11)));
        } else {
            Navigator router = this.router;
            // A null router skips navigation without any error. The screen gets the requested
            // type, the currently selected type and true.
            if (router != null)
                router.open(new VerificationCodeScreen.Verify(type, verificationType, true));
        }
    }

    public final void applyState(State state) {
        this.state = state;
        if (state != null) {
            VerificationCodeView view = (VerificationCodeView) this.d;
            boolean touchIdEnabled = state.isTouchIdEnabled;
            OtpStatus.Type[] types = OtpStatus.Type.values();
            ArrayList<VerificationItem> items = new ArrayList<>(types.length);
            for (OtpStatus.Type type : types) {
                // At most one row is selected. With three enum values and the second one selected,
                // the flags are false, true, false; with no selected type, every flag is false.
                items.add(new VerificationItem(type, type == state.otpStatusType));
            }
            view.setState(touchIdEnabled, items);
        }
    }

    public final void setTouchIdEnabled(boolean enabled) {
        State state = this.state;
        if (state != null) {
            // The preference is written before re-rendering. The new State copies phone, type and
            // availability and changes only the enabled flag, so applyState pushes the new flag to
            // the view at once.
            otpRepository.preferencesManager.put(enabled, PreferenceValue.Unsecure.TouchId.INSTANCE);
            applyState(
                    new State(
                            state.phone,
                            state.otpStatusType,
                            enabled,
                            state.isTouchIdAvailable
                    )
            );
        }
    }
}
