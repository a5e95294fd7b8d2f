package currency.trading;

import com.ralrotec.ui.currency.main.domain.SubmitAction;
import com.jakewharton.rxrelay2.PublishRelay;

import app.rx.ClearableDisposer;

/**
 * Publishes submit actions. A PublishRelay keeps no value, so None reaches only subscribers
 * present when it is sent.
 */
public final class SubmitActionViewModel extends ClearableDisposer {
    public final PublishRelay<SubmitAction> submitActionRelay = PublishRelay.create();

    public SubmitActionViewModel() {
        super(null, 1);
        this.submitActionRelay.accept(SubmitAction.None);
    }

    public final void resetSubmitAction() {
        this.submitActionRelay.accept(SubmitAction.None);
    }

    /** resetSubmitAction under the names the trade dispatchers call (after a failed check or a placed order). */
    public final void resetSubmit() {
        resetSubmitAction();
    }

    public final void reset() {
        resetSubmitAction();
    }
}
