package app.application;

/**
 * Dagger module instance that BaseApplication hands to AppComponent. It holds no state; the static provide methods in app/core take it as their first argument.
 */
public final class ApplicationModule {
    public ApplicationModule() {
    }
}
