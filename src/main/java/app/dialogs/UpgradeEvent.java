/*
 * Two-case event type sent through UpgradeViewModel's events flow: Accept or Dismiss, each with a
 * shared INSTANCE to emit instead of building new objects.
 */
package app.dialogs;

public abstract class UpgradeEvent {
    public UpgradeEvent() {}

    public static final class Accept extends UpgradeEvent {
        public static final UpgradeEvent.Accept INSTANCE = new UpgradeEvent.Accept();

        public Accept() {
            super();
        }
    }

    public static final class Dismiss extends UpgradeEvent {
        public static final UpgradeEvent.Dismiss INSTANCE = new UpgradeEvent.Dismiss();

        public Dismiss() {
            super();
        }
    }
}
