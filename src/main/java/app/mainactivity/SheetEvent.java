/*
 * Events for a sheet, with dismissal as the one case, shared as a single INSTANCE; the constructor
 * ignores its marker argument.
 */
package app.mainactivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SheetEvent {
    public SheetEvent(DefaultConstructorMarker marker) {
    }

    public static final class SheetDismissEvent extends SheetEvent {
        public static final SheetDismissEvent INSTANCE = new SheetDismissEvent();

        public SheetDismissEvent() {
            super(null);
        }
    }
}
