/*
 * Action that the presenter's status load runs through doFinally; each variant hides the loading
 * indicator through the presenter's view state, so it runs after success, error or disposal alike.
 */
package evmebex;

import io.reactivex.functions.Action;
import app.inject.Presenter;

public final class HideLoadingRunnable implements Action {
    public final int variant;
    public final ConfirmZalneLorWithdrawPresenter presenter;

    public HideLoadingRunnable(ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter, int variant) {
        this.variant = variant;
        this.presenter = confirmZalneLorWithdrawPresenter;
    }

    @Override
    public final void run() {
        // The presenter passes variant 0; both branches do the same thing.
        switch (this.variant) {
            case 0:
                Presenter presenter = this.presenter;
                ((ConfirmZalneLorWithdrawView) presenter.viewState).showLoadingIndicator(false);
                return;
            default:
                Presenter presenter2 = this.presenter;
                ((ConfirmZalneLorWithdrawView) presenter2.viewState).showLoadingIndicator(false);
                return;
        }
    }
}
