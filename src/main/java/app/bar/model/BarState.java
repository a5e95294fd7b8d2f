package app.bar.model;

/** A bar's state as the dashboard hands it on: the value it shows. */
public final class BarState {
    public final Object value;

    public BarState(Object value) {
        this.value = value;
    }
}
