package app.camera.support;

import app.funds.confirm2.ConfirmFundsPresenter;
import app.resetpw.NewPasswordPresenter;
import app.resetpw.NewPasswordView;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Ends a request's loading state, chosen by kind. As an action (run): kind 2 stops the confirm-funds page's
 * waiting state (its load's doFinally), kind 6 restarts the app once the new password is set (the user signs
 * in with it). As an error consumer (accept): kind 3 shows the confirm-funds page's error.
 */
public final class HideLoadingAction implements Action, Consumer<Object> {
    public final Object target;
    public final int kind;

    public HideLoadingAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ConfirmFundsPresenter) target).setWaiting(false);
        } else {
            ((NewPasswordView) ((NewPasswordPresenter) target).view).restartApp();
        }
    }

    @Override
    public void accept(Object error) {
        ((ConfirmFundsPresenter) target).handleError((Throwable) error);
    }
}
