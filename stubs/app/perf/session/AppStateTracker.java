// Stand-in for Firebase Performance's AppStateMonitor (the served library keeps its members private): who
// is told of app state changes.
package app.perf.session;

import java.util.HashSet;
import java.util.Set;

public final class AppStateTracker {
    private static final AppStateTracker INSTANCE = new AppStateTracker();
    public final Set<Object> subscribers = new HashSet<>();

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }
}
