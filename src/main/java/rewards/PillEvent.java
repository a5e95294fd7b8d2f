/*
 * Defines the events a PillHandler can dispatch: Dismiss, Expire and Tap. None carries data, so
 * each exposes one shared instance. Since equals is not overridden, events match by identity.
 */
package rewards;

public abstract class PillEvent {
    public static final class Dismiss extends PillEvent {
        public static final PillEvent.Dismiss instance = new PillEvent.Dismiss();

        public Dismiss() {
        }
    }

    public static final class Expire extends PillEvent {
        public static final PillEvent.Expire instance = new PillEvent.Expire();

        public Expire() {
        }
    }

    public static final class Tap extends PillEvent {
        public static final PillEvent.Tap instance = new PillEvent.Tap();

        public Tap() {
        }
    }

}
