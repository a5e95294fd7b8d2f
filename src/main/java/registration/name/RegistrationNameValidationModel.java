/*
 * Wraps one validation update for the name form in a ValidationField of one of three kinds: a
 * result for the first name, a result for the last name, or whether the button is enabled.
 * Equality and hashing pass straight through to the wrapped field. Each kind checks its own class
 * in equals, so two models are equal only when they carry the same kind with equal contents.
 */
package registration.name;

import app.ui.support.ValidationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationNameValidationModel {

    /**
     * Its runtime subclass tells which part of the form the update concerns.
     */
    public final ValidationField validationField;

    public RegistrationNameValidationModel(ValidationField validationField) {
        this.validationField = validationField;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationNameValidationModel)) {
            return false;
        }
        RegistrationNameValidationModel registrationNameValidationModel = (RegistrationNameValidationModel) obj;
        // Delegates to the field's own equals, which decides both kind and content.
        if (!Intrinsics.areEqual(this.validationField, registrationNameValidationModel.validationField)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.validationField.hashCode();
    }

    @Override
    public String toString() {
        return "RegistrationNameValidationModel(validationField=" + this.validationField + ')';
    }

    public abstract static class ValidationField {

        /**
         * The marker argument is ignored; each of the three kinds passes null.
         */
        public ValidationField(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Holds the outcome of checking the first name.
         */
        public static final class FirstNameValidation extends ValidationField {

            public final ValidationResult validationResult;

            public FirstNameValidation(ValidationResult validationResult) {
                super(null);
                // Throws on null, so every instance has a result for equals and hashCode to use.
                Intrinsics.checkNotNullParameter(validationResult, "validationResult");
                this.validationResult = validationResult;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FirstNameValidation)) {
                    return false;
                }
                FirstNameValidation firstNameValidation = (FirstNameValidation) obj;
                if (!Intrinsics.areEqual(this.validationResult, firstNameValidation.validationResult)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.validationResult.hashCode();
            }

            @Override
            public String toString() {
                return "FirstName(validationResult=" + this.validationResult + ')';
            }
        }

        /**
         * Has the same shape as FirstNameValidation but is a distinct type: even with an equal
         * result the two compare unequal, because each equals tests its own class.
         */
        public static final class LastNameValidation extends ValidationField {

            public final ValidationResult validationResult;

            public LastNameValidation(ValidationResult validationResult) {
                super(null);
                // Same null check as the first-name kind, so hashCode below never meets a null
                // result.
                Intrinsics.checkNotNullParameter(validationResult, "validationResult");
                this.validationResult = validationResult;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LastNameValidation)) {
                    return false;
                }
                LastNameValidation lastNameValidation = (LastNameValidation) obj;
                if (!Intrinsics.areEqual(this.validationResult, lastNameValidation.validationResult)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.validationResult.hashCode();
            }

            @Override
            public String toString() {
                return "LastName(validationResult=" + this.validationResult + ')';
            }
        }

        /**
         * Carries only whether the form's button should be enabled.
         */
        public static final class ButtonValidation extends ValidationField {

            public final boolean isEnabled;

            public ButtonValidation(boolean isEnabled) {
                super(null);
                this.isEnabled = isEnabled;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ButtonValidation)) {
                    return false;
                }
                ButtonValidation buttonValidation = (ButtonValidation) obj;
                // Two button updates are equal exactly when their flags match.
                return this.isEnabled == buttonValidation.isEnabled;
            }

            @Override
            public int hashCode() {
                // Maps true to 1 and false to 0, so equal flags always give equal hashes.
                return this.isEnabled ? 1 : 0;
            }

            @Override
            public String toString() {
                return "Button(isEnabled=" + this.isEnabled + ')';
            }
        }
    }
}
