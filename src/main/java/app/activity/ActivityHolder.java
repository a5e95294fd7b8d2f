package app.activity;

/**
 * Dagger module instance (no state) that AppModule's deep-link controller provider takes as its
 * first argument.
 */
public final class ActivityHolder {
    public ActivityHolder() {
    }
}
