/*
 * Builds a new Moxy view-state object on each getViewState call and picks its class from the type
 * fixed at construction.
 */
package ui.page;

import app.home.HomeViewStatePresenter;
import app.zalnotor.ZalnoTorViewState;
import recurring2.ConfirmCreateZenriRexViewState;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PageFactory extends ViewStateProvider {

    /**
     * Not checked at construction: any int is accepted, and out-of-range values only take effect
     * in the default branch.
     */
    public final int type;

    public PageFactory(int type) {
        this.type = type;
    }

    @Override
    public MvpViewState getViewState() {
        // Types 0 to 2 pick a presenter. Any other value, negative ones included, gives
        // ConfirmCreateZenriRexViewState.
        switch (type) {
            case 0:
                return new PagePresenter();
            case 1:
                return new HomeViewStatePresenter();
            case 2:
                return new ZalnoTorViewState();
            default:
                return new ConfirmCreateZenriRexViewState();
        }
    }
}
