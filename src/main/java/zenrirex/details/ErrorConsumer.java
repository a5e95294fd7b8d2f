/*
 * Rx consumer that ignores the value it receives. It shows the details given at construction, then
 * turns on the loading indicator through the presenter's view, held in field d.
 */
package zenrirex.details;

import io.reactivex.functions.Consumer;
import zenrirex.ZenriRexDetails;

public final class ErrorConsumer implements Consumer {
    public final ZenriRexDetailsPresenter presenter;
    public final ZenriRexDetails fastUpdated;

    public ErrorConsumer(ZenriRexDetailsPresenter zenriRexDetailsPresenter, ZenriRexDetails zenriRexDetails) {
        this.presenter = zenriRexDetailsPresenter;
        this.fastUpdated = zenriRexDetails;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        ZenriRexDetailsPresenter zenriRexDetailsPresenter = this.presenter;
        // Captured at construction, so a later change to presenter.details does not affect what is
        // shown.
        ZenriRexDetails zenriRexDetails = this.fastUpdated;
        ((ZenriRexDetailsView) zenriRexDetailsPresenter.d).showDetails(zenriRexDetails);
        ((ZenriRexDetailsView) zenriRexDetailsPresenter.d).showLoading(true);
    }
}
