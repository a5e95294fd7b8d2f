package app.activity;

import java.util.LinkedHashMap;

import app.inject.DelegatingActivity;

/**
 * Base activity whose subclasses provide a layout resource id.
 */
public abstract class LayoutActivity extends DelegatingActivity {

    public LayoutActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Each subclass returns the layout resource id for its screen.
     */
    public abstract int getLayoutResId();
}
