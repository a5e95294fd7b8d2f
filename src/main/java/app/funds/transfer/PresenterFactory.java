/*
 * Supplies Moxy with a fresh view state for one of five screens, chosen by kind. Each getViewState
 * call builds a new instance, so two calls yield two separate states with separate command queues.
 */
package app.funds.transfer;

import com.ralrotec.ui.funds.select.currency.presentation.CurrencySelectViewState;

import orderDetails.OrderDetailsViewImpl;

import ssn.SsnViewDispatcher;

import zenrirex.details.ZenriRexDetailsViewProxy;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PresenterFactory extends ViewStateProvider {

    /**
     * Kinds 0 to 3 each pick a specific view state. Any other value, including negatives, yields a
     * ZenriRexViewImpl.
     */
    public final int kind;

    public PresenterFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch tied to this package's TransferView, through
                // TransferViewProxy.
                return new TransferViewProxy();
            case 1:
                return new CurrencySelectViewState();
            case 2:
                return new OrderDetailsViewImpl();
            case 3:
                return new SsnViewDispatcher();
            default:
                return new ZenriRexDetailsViewProxy();
        }
    }
}
