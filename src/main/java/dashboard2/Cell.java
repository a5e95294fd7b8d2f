/*
 * One table cell holding display text, an optional numeric value, an optional id and a local
 * identifier. Its item id is fixed once in the constructor. Equality and hash look only at the
 * value, so cells with different text but the same value compare equal.
 */
package dashboard2;

import java.math.BigDecimal;

import app.ui.support.ItemIdentifiable;

import kotlin.jvm.internal.Intrinsics;

public final class Cell implements ItemIdentifiable<Integer> {
    public final CharSequence text;
    public final BigDecimal value;
    public final Integer cellId;
    public final String localIdentifier;
    public final int stableId;

    public Cell(CharSequence text, BigDecimal value, Integer id, String localIdentifier) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.value = value;
        this.cellId = id;
        this.localIdentifier = localIdentifier;
        // The item id comes from the first available source: the id, else the value truncated to
        // int (12.7 gives 12), else the text's hash.
        this.stableId = id == null ? (value == null ? text.hashCode() : value.intValue()) : id.intValue();
    }

    public Cell(CharSequence text, BigDecimal value, Integer cellId, String localIdentifier, int mask) {
        // Each mask bit replaces one argument with a default: 1 gives text "", 2 a null value, 4 a
        // null id, and 8 an empty localIdentifier. For example, mask 6 keeps only the text and
        // localIdentifier.
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? null : value, (mask & 4) != 0 ? null : cellId, (mask & 8) != 0 ? "" : localIdentifier);
    }

    public Cell() {
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object o) {
        // BigDecimal equality also compares scale, so cells holding 1.0 and 1.00 are not equal.
        return o instanceof Cell && Intrinsics.areEqual(((Cell) o).value, value);
    }

    @Override
    public Integer getItemId() {
        return stableId;
    }

    @Override
    public int hashCode() {
        BigDecimal value = this.value;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Cell(text=").append((Object) text).append(", value=").append(value).append(", id=").append(cellId).append(", localIdentifier=").append(this.localIdentifier).append(')').toString();
    }
}
