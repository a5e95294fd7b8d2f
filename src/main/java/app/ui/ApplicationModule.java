package app.ui;

import android.widget.TextView;

/**
 * Binding adapter the generated bindings call for a text scale set in their layouts.
 */
public final class ApplicationModule {

    private ApplicationModule() {
    }

    /**
     * Sets the horizontal scale of the view's text. Setting the same value again changes nothing,
     * so a repeated full rebind is harmless.
     */
    public static void applyTextScale(TextView view, double scale) {
        view.setTextScaleX((float) scale);
    }
}
