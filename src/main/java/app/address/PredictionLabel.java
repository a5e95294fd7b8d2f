/*
 * Value type holding a primary and a secondary text, compared and hashed on both.
 */
package app.address;

import kotlin.jvm.internal.Intrinsics;

public final class PredictionLabel {

    public final String primaryText;
    public final String secondaryText;

    public PredictionLabel(String primaryText, String secondaryText) {
        super();
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public String toString() {
        // Prints, for example, Main St (Springfield).
        return new StringBuilder().append(this.primaryText).append(" (").append(this.secondaryText).append(')').toString();
    }

    public int hashCode() {
        // The hash is h(primary)*31 + h(secondary); for hashes 1 and 2 that is 1*31+2 = 33. A null
        // field throws NullPointerException here, although equals allows nulls.
        int result = this.primaryText.hashCode();
        return result * 31 + this.secondaryText.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PredictionLabel)) {
            return false;
        }
        PredictionLabel label = (PredictionLabel) other;
        if (!Intrinsics.areEqual(this.primaryText, label.primaryText)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.secondaryText, label.secondaryText);
        }
    }
}
