package usdaccount;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class UsdAccountPresenterFactory extends ViewStateProvider {
    public final int kind;

    public UsdAccountPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // UsdAccountPresenterImpl
                return new ui.list.ListPresenterImpl();
            case 1: // ObbeRioPresenter
                return new registration.finish.ObbeRioViewImpl();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
