/*
 * Immutable table row holding a non-null value and label, with value-based equals, hashCode and
 * toString, plus a mask constructor that replaces selected arguments with empty strings.
 */
package app.ui.table;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRow implements TableRow {
    public final String value;

    public final String label;

    @Override
    public String toString() {
        return StringBuilders.create("HeaderRow(value=").append(this.value).append(", label=").append(this.label).append(')').toString();
    }

    @Override
    public int hashCode() {
        int result = this.value.hashCode();
        return result * 31 + this.label.hashCode();
    }

    @Override
    public boolean equals(final java.lang.Object value) {
        if (this == value) {
            return true;
        }
        if (!(value instanceof HeaderRow)) {
            return false;
        }
        HeaderRow other = (HeaderRow) value;
        // Both fields are non-null after construction, so this null-safe comparison behaves like
        // String.equals here.
        if (!Intrinsics.areEqual(this.value, other.value)) return false;
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        return true;
    }

    // Masked fields become "", the others take the passed strings.
    public HeaderRow(String value, String label, int mask) {
        String defaultLabel = label;
        String defaultValue = value;
        // Bit 1 clears value and bit 2 clears label, so mask 3 yields two empty strings whatever
        // was passed.
        if ((mask & 1) != 0) {
            defaultValue = "";
        }
        if ((mask & 2) != 0) {
            defaultLabel = "";
        }
        // The null checks run after masking, so null is allowed only for a masked argument, and an
        // unmasked null throws.
        Intrinsics.checkNotNullParameter(defaultValue, "value");
        Intrinsics.checkNotNullParameter(defaultLabel, "label");
        this.value = defaultValue;
        this.label = defaultLabel;
    }

    public HeaderRow(final String value, final String label) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(label, "label");
        this.value = value;
        this.label = label;
    }

    public HeaderRow() {
        // Creates a row whose value and label are both empty.
        this(null, null, 3);
    }

    static {
        new HeaderRow(null, null, 3);
    }
}
