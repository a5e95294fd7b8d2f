package main;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): a() makes a fresh view state for the presenter.
 */
public final class MainPresenterFactory extends app.inject.k {
    public final int kind;

    public MainPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public q4.a_2 a() {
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
