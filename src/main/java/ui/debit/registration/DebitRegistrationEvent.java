/*
 * Lists the two actions sent to the registration state holder, Refresh and Dismiss. Each is a
 * payload-free singleton with no equals override, so compare against INSTANCE.
 */
package ui.debit.registration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DebitRegistrationEvent {
    public DebitRegistrationEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Refresh extends DebitRegistrationEvent {
        public static final Refresh INSTANCE = new Refresh();

        public Refresh() {
            super(null);
        }
    }

    public static final class Dismiss extends DebitRegistrationEvent {
        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }
}
