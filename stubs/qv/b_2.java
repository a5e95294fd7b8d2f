// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the store's editor; apply writes in the background, commit waits for the files
package qv;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public final class b_2 implements SharedPreferences.Editor {
    private final a_2 preferences;
    private final Map<String, Object> changes = new LinkedHashMap<>();
    private boolean clear;

    b_2(a_2 preferences) {
        this.preferences = preferences;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        changes.put(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        changes.put(key, values == null ? null : new HashSet<>(values));
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        changes.put(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        changes.put(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        changes.put(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        changes.put(key, value);
        return this;
    }

    /** putBoolean. */
    public SharedPreferences.Editor b(String key, boolean value) {
        return putBoolean(key, value);
    }

    /** putFloat. */
    public SharedPreferences.Editor c(String key, float value) {
        return putFloat(key, value);
    }

    /** putInt. */
    public SharedPreferences.Editor d(String key, int value) {
        return putInt(key, value);
    }

    /** putLong. */
    public SharedPreferences.Editor e(String key, long value) {
        return putLong(key, value);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        changes.put(key, null);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        clear = true;
        return this;
    }

    @Override
    public boolean commit() {
        try {
            write().get();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void apply() {
        write();
    }

    private Future<?> write() {
        Map<String, Object> pending = new LinkedHashMap<>(changes);
        boolean clearFirst = clear;
        changes.clear();
        clear = false;
        Future<?> written = preferences.values.apply(pending, clearFirst);
        for (String key : pending.keySet()) {
            preferences.listeners.notifyChanged(preferences, key);
        }
        return written;
    }
}
