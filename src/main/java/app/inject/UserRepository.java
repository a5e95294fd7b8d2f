package app.inject;

/**
 * The shared user store instance ComponentRegistry.singletons keeps under its own class. The app's real
 * services come from the DI graph (AppComponent); nothing reads this entry, so it carries no state.
 */
public final class UserRepository {
    public UserRepository() {
    }
}
