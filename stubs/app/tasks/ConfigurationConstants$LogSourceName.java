// Stand-in for Firebase Performance's ConfigurationConstants.LogSourceName flag (protected in the served
// library): a = the one instance, b = the log source names by remote id; its text is its device-cache key.
package app.tasks;

import java.util.HashMap;
import java.util.Map;

public final class ConfigurationConstants$LogSourceName {
    public static ConfigurationConstants$LogSourceName a;
    public static final Map<Long, String> b = new HashMap<>();

    @Override
    public String toString() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
