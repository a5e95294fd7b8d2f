/*
 * Pairs a fixed analytics property name with a caller-given value that describes account state.
 * Each subclass fixes the name, and the value is null-checked only after the superclass
 * constructor has stored it.
 */
package app.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AccountState {

    public final String name;

    public final String value;

    /**
     * The marker argument is unused; it only sets this constructor apart from others.
     */
    public AccountState(String name, String value, DefaultConstructorMarker marker) {
        this.name = name;
        this.value = value;
    }

    public static final class DebitAccountState extends AccountState {
        public DebitAccountState(String value) {
            super("debit_account_state", value, null);
            Intrinsics.checkNotNullParameter(value, "value");
        }
    }

    public static final class DebitCardState extends AccountState {
        public DebitCardState(String value) {
            super("debit_card_state", value, null);
            Intrinsics.checkNotNullParameter(value, "value");
        }
    }
}
