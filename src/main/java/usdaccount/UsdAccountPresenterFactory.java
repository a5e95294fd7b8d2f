package usdaccount;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): a() makes a fresh view state for the presenter.
 */
public final class UsdAccountPresenterFactory extends app.inject.k {
    public final int kind;

    public UsdAccountPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public q4.a_2 a() {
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
