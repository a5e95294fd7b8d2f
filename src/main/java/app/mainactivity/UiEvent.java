/*
 * UI events with two cases, DismissEvent and ShowEvent, each shared as a single INSTANCE, so
 * handlers can compare them by identity; the marker constructor argument is ignored.
 */
package app.mainactivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiEvent {
    public UiEvent(DefaultConstructorMarker marker) {
    }

    public static final class DismissEvent extends UiEvent {
        public static final DismissEvent INSTANCE = new DismissEvent();

        public DismissEvent() {
            super(null);
        }
    }

    public static final class ShowEvent extends UiEvent {
        public static final ShowEvent INSTANCE = new ShowEvent();

        public ShowEvent() {
            super(null);
        }
    }
}
