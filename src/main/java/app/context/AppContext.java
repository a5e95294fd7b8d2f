package app.context;

/**
 * Dagger module instance (no state) that the app-scope and debit providers take as their first
 * argument.
 */
public final class AppContext {
    public AppContext() {
    }
}
