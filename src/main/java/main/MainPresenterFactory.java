package main;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class MainPresenterFactory extends ViewStateProvider {
    public final int kind;

    public MainPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // MainActivityPresenter
                return new ui.page.PagePresenter();
            case 1: // ProfilePresenter
                return new app.home.HomeViewStatePresenter();
            case 2: // ZalnoTorPresenter
                return new app.zalnotor.ZalnoTorViewState();
            case 3: // ConfirmCreateZenriRexPresenter
                return new recurring2.ConfirmCreateZenriRexViewState();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
