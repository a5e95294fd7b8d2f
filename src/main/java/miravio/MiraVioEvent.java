/*
 * Three stateless events, Load, Continue and Cancel, which handlers tell apart by type. Each has a
 * shared INSTANCE, so no event carries data.
 */
package miravio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MiraVioEvent {
    /**
     * The constructor takes only a marker argument, and every subclass passes null.
     */
    public MiraVioEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class CancelEvent extends MiraVioEvent {

        public static final CancelEvent INSTANCE = new CancelEvent();

        public CancelEvent() {
            super(null);
        }
    }

    public static final class ContinueEvent extends MiraVioEvent {

        public static final ContinueEvent INSTANCE = new ContinueEvent();

        public ContinueEvent() {
            super(null);
        }
    }

    public static final class LoadEvent extends MiraVioEvent {

        public static final LoadEvent INSTANCE = new LoadEvent();

        public LoadEvent() {
            super(null);
        }
    }
}
