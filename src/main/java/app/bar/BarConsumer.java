package app.bar;

import app.bar.model.BarState;

/** Takes each new BarState. */
public interface BarConsumer {
    void accept(BarState state);
}
