// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: a map of values held in memory, either private or shared by store name
package rv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private final Map<String, Object> values;

    /** A private map; as the registry of custom value types it stays empty (the app registers none). */
    public a_2() {
        this.values = new ConcurrentHashMap<>();
    }

    /** The map shared by every store of this name. */
    public a_2(String name, Map<String, Map<String, Object>> shared) {
        Map<String, Object> map = shared.get(name);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            shared.put(name, map);
        }
        this.values = map;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Map<String, Object> all() {
        return values;
    }
}
