/*
 * Value holders for one name entry, either a first name or a last name, under a common abstract
 * base. Each holder compares and hashes by its single string, and equality checks the holder's own
 * class. So a FirstNameField and a LastNameField with the same text are never equal.
 */
package registration.name;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NameField {

    /**
     * The marker argument is ignored; both subclasses pass null to reach this constructor.
     */
    public NameField(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class FirstNameField extends NameField {

        public final String firstName;

        public FirstNameField(String firstName) {
            super(null);
            this.firstName = firstName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FirstNameField)) {
                return false;
            }
            FirstNameField firstNameField = (FirstNameField) obj;
            // areEqual compares null-safely, so two holders with null names are equal.
            if (!Intrinsics.areEqual(this.firstName, firstNameField.firstName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the name's own hash, which keeps equal holders at equal hashes because equals
            // compares only this string.
            return this.firstName.hashCode();
        }

        @Override
        public String toString() {
            return "FirstName(firstName=" + this.firstName + ')';
        }
    }

    public static final class LastNameField extends NameField {

        public final String lastName;

        public LastNameField(String lastName) {
            super(null);
            this.lastName = lastName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LastNameField)) {
                return false;
            }
            LastNameField lastNameField = (LastNameField) obj;
            if (!Intrinsics.areEqual(this.lastName, lastNameField.lastName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.lastName.hashCode();
        }

        @Override
        public String toString() {
            return "LastName(lastName=" + this.lastName + ')';
        }
    }
}
