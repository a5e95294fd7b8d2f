/*
 * Rx consumer bound to one details presenter, acting on that presenter's view field d and its
 * details field.
 */
package zenrirex.details;

import io.reactivex.functions.Consumer;
import zenrirex.ZenriRexDetails;

// Case 0 shows the loading indicator; any other case stores the loaded details and shows them.
public final class StateConsumer implements Consumer {
    public final int type;
    public final ZenriRexDetailsPresenter presenter;

    public StateConsumer(ZenriRexDetailsPresenter zenriRexDetailsPresenter, int type) {
        this.type = type;
        this.presenter = zenriRexDetailsPresenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The received value is never read, so this case suits a callback of any type.
                ZenriRexDetailsPresenter zenriRexDetailsPresenter = this.presenter;
                ((ZenriRexDetailsView) zenriRexDetailsPresenter.d).showLoading(true);
                return;
            default:
                ZenriRexDetailsPresenter zenriRexDetailsPresenter2 = this.presenter;
                ZenriRexDetails zenriRexDetails = (ZenriRexDetails) obj;
                // Stored even when null, which makes the presenter's updateStatus return without
                // sending. Only a non-null value is shown.
                zenriRexDetailsPresenter2.details = zenriRexDetails;
                if (zenriRexDetails != null) {
                    ((ZenriRexDetailsView) zenriRexDetailsPresenter2.d).showDetails(zenriRexDetails);
                    return;
                }
                return;
        }
    }
}
