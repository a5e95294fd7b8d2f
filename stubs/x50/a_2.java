// Stand-in for ThreeTenBP's org.threeten.bp.zone.ZoneRulesInitializer under its shortened name: a = INITIALIZED,
// b = INITIALIZER. Setting b hands the initializer on to ZoneRulesInitializer.setInitializer, so the zone rules
// ThreeTenBP loads come from it.
package x50;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.ZoneRulesInitializer;

public abstract class a_2 extends ZoneRulesInitializer {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static final c_3 b = new c_3();

    /** The INITIALIZER slot. */
    public static final class c_3 {
        private final AtomicReference<a_2> value = new AtomicReference<>();

        public a_2 get() {
            return value.get();
        }

        public boolean compareAndSet(a_2 expect, a_2 update) {
            if (!value.compareAndSet(expect, update)) {
                return false;
            }
            try {
                ZoneRulesInitializer.setInitializer(update);
            } catch (IllegalStateException alreadyInitialized) {
                value.set(expect);
                a.set(true);
                return false;
            }
            return true;
        }
    }
}
