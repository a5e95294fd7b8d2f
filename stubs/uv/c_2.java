// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: a store's values as the preferences read and change them
package uv;

import java.util.Map;
import java.util.Set;

public interface c_2 {
    Object get(String key);

    Map<String, Object> getAll();

    Set<String> keys();

    /** Writes the changes (null = remove) to memory at once and to the files in the background. */
    java.util.concurrent.Future<?> apply(Map<String, Object> changes, boolean clearFirst);
}
