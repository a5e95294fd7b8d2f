package app.coroutines;

/**
 * Dagger module instance that BaseApplication hands to AppComponent. It holds no state; the static provide methods in app/core (the Retrofit APIs, the base URL) take it as their first argument.
 */
public final class CoroutineUtils {
    public CoroutineUtils() {
    }
}
