/*
 * Maps a Java class name to a navigation event, directly or through a suspending call, and exposes
 * named boolean flags.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import java.util.Map;

public interface ScreenStateProvider {
    NavigationEvent getScreenState(String javaClassName);

    /**
     * Suspending variant of {@link #getScreenState(String)}.
     */
    Object awaitScreenState(String javaClassName, Continuation<? super NavigationEvent> continuation);

    Map<String, Boolean> getFlags();
}
