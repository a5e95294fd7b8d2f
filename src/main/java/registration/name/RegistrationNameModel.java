/*
 * Immutable snapshot of the name form: the first and last name text plus a ValidationResult for
 * each. A bit mask selects values in declaration order: 1 for the first name, 2 the last name, 4
 * the first-name state and 8 the last-name state. The masked constructor fills set bits with
 * defaults, while copy fills them from an existing model. Both paths end in the main constructor,
 * so every instance holds four non-null values.
 */
package registration.name;

import app.ui.support.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationNameModel {

    public final String firstName;
    public final String lastName;
    public final ValidationResult firstNameState;
    public final ValidationResult lastNameState;

    public RegistrationNameModel(String firstName, String lastName, ValidationResult firstNameState,
            ValidationResult lastNameState) {
        // Each check throws on a null argument before any field is assigned, which lets hashCode
        // call hashCode on all four fields.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstNameState, "firstNameState");
        Intrinsics.checkNotNullParameter(lastNameState, "lastNameState");
        this.firstName = firstName;
        this.lastName = lastName;
        this.firstNameState = firstNameState;
        this.lastNameState = lastNameState;
    }

    /** Copies {@code model}; each value whose bit is set in {@code mask} is taken from the model. */
    public static RegistrationNameModel copy(RegistrationNameModel model, String firstName, String lastName,
            ValidationResult firstNameState, ValidationResult lastNameState, int mask) {
        // With mask 14 (2 + 4 + 8) and firstName "Ann", the result keeps "Ann" as its first name
        // and takes the last name and both states from model.
        if ((mask & 1) != 0) {
            firstName = model.firstName;
        }
        if ((mask & 2) != 0) {
            lastName = model.lastName;
        }
        if ((mask & 4) != 0) {
            firstNameState = model.firstNameState;
        }
        if ((mask & 8) != 0) {
            lastNameState = model.lastNameState;
        }
        // These checks run after substitution, so a null passed for a value whose bit is clear
        // fails here.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstNameState, "firstNameState");
        Intrinsics.checkNotNullParameter(lastNameState, "lastNameState");
        return new RegistrationNameModel(firstName, lastName, firstNameState, lastNameState);
    }

    /** Uses the default for each value whose bit is set in {@code mask}; the others are passed on as given. */
    public RegistrationNameModel(String firstName, String lastName, ValidationResult firstNameState,
            ValidationResult lastNameState, int mask) {
        // The defaults are the empty string for both names and EmailStateDefault.INSTANCE for both
        // states; mask 3 gives two empty names and keeps both states as given. The last-name test
        // is written with the bit inverted, but it selects the same way.
        this((mask & 1) != 0 ? "" : firstName, (mask & 2) == 0 ? lastName : "",
                (mask & 4) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : firstNameState,
                (mask & 8) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : lastNameState);
    }

    public RegistrationNameModel() {
        // Mask 15 sets all four bits, so every null is replaced by its default before the main
        // constructor's checks run.
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationNameModel)) {
            return false;
        }
        RegistrationNameModel registrationNameModel = (RegistrationNameModel) obj;
        if (!Intrinsics.areEqual(this.firstName, registrationNameModel.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, registrationNameModel.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstNameState, registrationNameModel.firstNameState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastNameState, registrationNameModel.lastNameState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.firstName.hashCode() * 31;
        // Folds the hashes in field order, ((first * 31 + last) * 31 + firstState) * 31 +
        // lastState, so swapping the two names changes the hash.
        result = (this.lastName.hashCode() + result) * 31;
        result = (this.firstNameState.hashCode() + result) * 31;
        return this.lastNameState.hashCode() + result;
    }

    @Override
    public String toString() {
        return "RegistrationNameModel(firstName=" + this.firstName + ", lastName=" + this.lastName
                + ", firstNameState=" + this.firstNameState + ", lastNameState=" + this.lastNameState + ')';
    }
}
