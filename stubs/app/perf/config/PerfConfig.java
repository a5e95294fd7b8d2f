// Stand-in for Firebase Performance's ConfigResolver (the served library keeps its members private): remote
// values (none arrive: the default answers), and values kept on the device.
package app.perf.config;

import app.perf.util.OptionalValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PerfConfig {
    private static final PerfConfig INSTANCE = new PerfConfig();
    public final RemoteValues remoteConfig = new RemoteValues();
    public final DeviceCache deviceCache = new DeviceCache();

    public static PerfConfig getInstance() {
        return INSTANCE;
    }

    /** The kept value of a configuration flag, by the flag's device-cache key. */
    public OptionalValue<String> getCachedString(Object flag) {
        return new OptionalValue<>(deviceCache.values.get(String.valueOf(flag)));
    }

    public static final class RemoteValues {
        private final Map<String, Long> values = new ConcurrentHashMap<>();

        public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
            Long value = values.get(key);
            return value != null ? value : defaultValue;
        }
    }

    public static final class DeviceCache {
        final Map<String, String> values = new ConcurrentHashMap<>();

        public void setValue(String key, String value) {
            values.put(key, value);
        }
    }
}
