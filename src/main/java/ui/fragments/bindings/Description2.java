/*
 * Immutable pair of a label and a description text with value equality, where either field may be
 * null.
 */
package ui.fragments.bindings;

import kotlin.jvm.internal.Intrinsics;

public final class Description2 {
    public final String descriptionText;
    public final String label;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Description2)) {
            return false;
        }
        Description2 description = (Description2) obj;
        // Compares the label first and then the description text with null-safe equality, so two
        // instances with both fields null are equal.
        return Intrinsics.areEqual(this.label, description.label) && Intrinsics.areEqual(this.descriptionText, description.descriptionText);
    }

    public int hashCode() {
        String label = this.label;
        int descriptionHash = 0;
        // Combines as 31 times the label hash plus the description hash, with null counting as 0.
        // A null label with description "a" gives 0*31 + 97 = 97.
        int hashCode = (label == null ? 0 : label.hashCode()) * 31;
        String descriptionText = this.descriptionText;
        if (descriptionText != null) {
            descriptionHash = descriptionText.hashCode();
        }
        return hashCode + descriptionHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Description(label=");
        builder.append((Object) this.label);
        builder.append(", descriptionText=");
        return builder.append(this.descriptionText).append(')').toString();
    }

    public Description2(String label, String descriptionText) {
        this.label = label;
        this.descriptionText = descriptionText;
    }
}
