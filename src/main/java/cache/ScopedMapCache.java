/*
 * Holds an entries map, which is either a private HashMap or a ConcurrentHashMap shared through a
 * registry map under a string key.
 */
package cache;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;

public final class ScopedMapCache {
    public final Map entries;

    public ScopedMapCache() {
        this.entries = new HashMap();
    }

    // Reuses the map registered under the key, or registers a new concurrent one.
    public ScopedMapCache(String str, Map map) {
        Map map2;
        // Caches built with the same key and registry share one map, so a put through either is
        // seen by both; a value already under the key must be a Map or the cast throws.
        if (map.containsKey(str)) {
            Object obj = map.get(str);
            map2 = (Map) obj;
        } else {
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
            map.put(str, concurrentHashMap);
            map2 = concurrentHashMap;
        }
        this.entries = map2;
    }
}
