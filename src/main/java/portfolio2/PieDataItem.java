/*
 * Immutable pair of a chart label and its percentage, both required non-null by the constructor,
 * with value equality over the two.
 */
package portfolio2;

import app.camera.support.StringBuilders;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class PieDataItem {
    public final String label;
    public final BigDecimal percentage;

    public PieDataItem(String str, BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(str, "label");
        Intrinsics.checkNotNullParameter(bigDecimal, "percentage");
        this.label = str;
        this.percentage = bigDecimal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PieDataItem)) {
            return false;
        }
        PieDataItem pieDataItem = (PieDataItem) obj;
        if (!Intrinsics.areEqual(this.label, pieDataItem.label)) {
            return false;
        }
        // BigDecimal equality counts scale, so percentages of 25.0 and 25.00 make two different
        // items.
        return Intrinsics.areEqual(this.percentage, pieDataItem.percentage);
    }

    @Override
    public int hashCode() {
        // Equals label.hashCode() * 31 + percentage.hashCode(); neither can be null here because
        // the constructor checks both.
        return this.percentage.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Produces text like PieDataItem(label=A, percentage=25.0).
        StringBuilder of = StringBuilders.of("PieDataItem(label=");
        of.append(this.label);
        of.append(", percentage=");
        of.append(this.percentage);
        of.append(')');
        return of.toString();
    }
}
