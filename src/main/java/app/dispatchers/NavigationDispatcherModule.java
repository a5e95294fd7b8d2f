package app.dispatchers;

/**
 * Dagger module instance that AppComponent creates itself (BaseApplication passes null in its place). It holds no
 * state; InfoModule.provideCardService takes it as its first argument.
 */
public final class NavigationDispatcherModule {
    public NavigationDispatcherModule() {
    }
}
