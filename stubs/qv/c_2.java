// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the per-process tables the preference stores share by name
package qv;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class c_2 {
    private c_2() {
    }

    /** Read/write lock by store name. */
    public static final Map<String, ReentrantReadWriteLock> a = new ConcurrentHashMap<>();
    /** Lock held while a store's files change, by store name. */
    public static final Map<String, ReentrantLock> b = new ConcurrentHashMap<>();
    /** Cached values by store name. */
    public static final Map<String, Map<String, Object>> c = new ConcurrentHashMap<>();
    /** Known keys by store name. */
    public static final Map<String, Set<String>> d = new ConcurrentHashMap<>();
    /** Change listeners by store name. */
    public static final Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> e = new ConcurrentHashMap<>();
    /** Background writer by store name. */
    public static final Map<String, ExecutorService> f = new ConcurrentHashMap<>();
}
