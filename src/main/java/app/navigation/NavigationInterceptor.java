package app.navigation;

/**
 * Allows intercepting and modifying navigation events at a global level.
 */
public interface NavigationInterceptor {
    /**
     * Intercepts the navigation event.
     *
     * @param event The incoming navigation event.
     * @return The original event or a modified one to proceed with.
     */
    NavigationEvent intercept(NavigationEvent event);
}
