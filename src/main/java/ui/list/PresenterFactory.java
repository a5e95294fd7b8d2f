package ui.list;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import registration.finish.ObbeRioViewImpl;

/** Shared view state provider: variant 0 builds the list view state, any other value the registration finish one. */
public class PresenterFactory extends ViewStateProvider {

    public final int variant;

    public PresenterFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public MvpViewState getViewState() {
        // Every value other than 0, including negative ones, gets the registration finish view
        // state.
        switch (variant) {
            case 0:
                return new ListPresenterImpl();
            default:
                return new ObbeRioViewImpl();
        }
    }
}
