// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the change listeners of a store, shared by store name
package tv;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d_2 {
    private final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners;

    public d_2(String name, Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> shared) {
        List<SharedPreferences.OnSharedPreferenceChangeListener> list = shared.get(name);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            shared.put(name, list);
        }
        this.listeners = list;
    }

    public void add(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(SharedPreferences preferences, String key) {
        // Listeners run straight away on whichever thread calls this, in the order they were
        // added, unlike Android's SharedPreferences, which calls them on the main thread.
        for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners) {
            listener.onSharedPreferenceChanged(preferences, key);
        }
    }
}
