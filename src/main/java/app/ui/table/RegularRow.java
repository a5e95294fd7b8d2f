/*
 * Immutable table row of value, label and help text, all non-null, with value-based equals,
 * hashCode and toString. A mask constructor swaps chosen arguments for empty strings, and DEFAULT
 * is a shared all-empty row.
 */
package app.ui.table;

import app.camera.support.StringBuilders;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegularRow implements TableRow {
    public final String value;

    public final String label;

    public final String helpMessage;

    public static final RegularRow DEFAULT;

    public static final RegularRow.Companion Companion;

    @Override
    public String toString() {
        return StringBuilders.create("RegularRow(value=").append(this.value).append(", label=").append(this.label).append(", helpMessage=").append(this.helpMessage).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over value, label and helpMessage: strings hashing to
        // 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026. Objects.hashCode on label matches
        // label.hashCode because label is never null.
        int result = this.value.hashCode() * 31;
        int combined = (result + Objects.hashCode(this.label)) * 31;
        return this.helpMessage.hashCode() + combined;
    }

    @Override
    public boolean equals(final java.lang.Object value) {
        if (this == value) {
            return true;
        }
        if (!(value instanceof RegularRow)) {
            return false;
        }
        RegularRow other = (RegularRow) value;
        if (!Intrinsics.areEqual(this.value, other.value)) return false;
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        if (!Intrinsics.areEqual(this.helpMessage, other.helpMessage)) return false;
        return true;
    }

    public RegularRow(final String value, final String label, final String helpMessage) {
        super();
        // All three arguments must be non-null. The mask constructor passes "" in place of any
        // masked one, so a null reaches here only when unmasked, and then it throws.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(helpMessage, "helpMessage");
        this.value = value;
        this.label = label;
        this.helpMessage = helpMessage;
    }

    // Masked fields become "", the others take the passed strings.
    public RegularRow(String value, String label, String helpMessage, int mask) {
        // Bits 1, 2 and 4 select value, label and helpMessage. Mask 7 sets all three to "", and
        // mask 5 keeps the passed label.
        this((mask & 1) != 0 ? "" : value, (mask & 2) != 0 ? "" : label, (mask & 4) != 0 ? "" : helpMessage);
    }

    public RegularRow() {
        // Mask 7 gives value, label and helpMessage all "", equal to DEFAULT.
        this(null, null, null, 7);
    }

    static {
        Companion = new RegularRow.Companion(null);
        DEFAULT = new RegularRow(null, null, null, 7);
    }

    public static final class Companion {
        /**
         * The marker argument is ignored, and the static initializer passes null.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }
}
