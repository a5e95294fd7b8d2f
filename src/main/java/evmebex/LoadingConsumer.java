/*
 * Consumer that the presenter's status load runs through doOnSubscribe; each variant shows the
 * loading indicator and ignores the item it receives.
 */
package evmebex;

import io.reactivex.functions.Consumer;
import app.inject.Presenter;

public final class LoadingConsumer implements Consumer {
    public final int variant;
    public final ConfirmZalneLorWithdrawPresenter presenter;

    public LoadingConsumer(ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter, int variant) {
        this.variant = variant;
        this.presenter = confirmZalneLorWithdrawPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The presenter passes variant 0; both branches do the same thing.
        switch (this.variant) {
            case 0:
                Presenter presenter = this.presenter;
                ((ConfirmZalneLorWithdrawView) presenter.viewState).showLoadingIndicator(true);
                return;
            default:
                Presenter presenter2 = this.presenter;
                ((ConfirmZalneLorWithdrawView) presenter2.viewState).showLoadingIndicator(true);
                return;
        }
    }
}
