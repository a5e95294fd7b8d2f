// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: a store's values, each read from its file the first time it is asked for
package uv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public class d_2 implements c_2 {
    protected final j5.b_2 locks;
    protected final ew.b_2 executor;
    protected final b5.s_2 keySet;
    protected final rv.a_2 cache;
    protected final wv.a_2 storage;
    protected final zv.a_2 serializer;

    public d_2(j5.b_2 locks, ew.b_2 executor, b5.s_2 keySet, rv.a_2 cache, wv.a_2 storage, zv.a_2 serializer) {
        this.locks = locks;
        this.executor = executor;
        this.keySet = keySet;
        this.cache = cache;
        this.storage = storage;
        this.serializer = serializer;
    }

    @Override
    public Set<String> keys() {
        Lock lock = locks.readLock();
        lock.lock();
        try {
            Set<String> keys = keySet.keys();
            if (keys == null) {
                keySet.set(storage.keys());
                keys = keySet.keys();
            }
            synchronized (keys) {
                return new HashSet<>(keys);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object get(String key) {
        if (!keys().contains(key)) {
            return null;
        }
        Object value = cache.get(key);
        if (value == null) {
            Lock lock = locks.readLock();
            lock.lock();
            try {
                value = serializer.deserialize(storage.read(key));
                cache.put(key, value);
            } finally {
                lock.unlock();
            }
        }
        return value;
    }

    @Override
    public Map<String, Object> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (String key : keys()) {
            Object value = get(key);
            if (value != null) {
                all.put(key, value);
            }
        }
        return all;
    }

    @Override
    public Future<?> apply(Map<String, Object> changes, boolean clearFirst) {
        Set<String> removed = new HashSet<>();
        Map<String, byte[]> written = new HashMap<>();
        Lock lock = locks.writeLock();
        lock.lock();
        try {
            Set<String> keys = keys();
            if (clearFirst) {
                removed.addAll(keys);
                for (String key : keys) {
                    cache.remove(key);
                }
                keys.clear();
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                String key = change.getKey();
                if (change.getValue() == null) {
                    removed.add(key);
                    cache.remove(key);
                    keys.remove(key);
                } else {
                    removed.remove(key);
                    written.put(key, serializer.serialize(change.getValue()));
                    cache.put(key, change.getValue());
                    keys.add(key);
                }
            }
            keySet.set(keys);
        } finally {
            lock.unlock();
        }
        return executor.submit(() -> {
            for (String key : removed) {
                storage.remove(key);
            }
            for (Map.Entry<String, byte[]> entry : written.entrySet()) {
                storage.write(entry.getKey(), entry.getValue());
            }
        });
    }
}
