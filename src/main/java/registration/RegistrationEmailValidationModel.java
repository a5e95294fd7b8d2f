/*
 * Carries one validation outcome for the registration screen: whether a button is enabled, an
 * email ValidationResult, or a password PasswordStrength. ValidationField is an abstract base with
 * three nested final kinds. Each kind compares, hashes and prints only its own payload. The outer
 * model passes equals, hashCode and toString through to the field it holds.
 */
package registration;

import app.camera.support.StringBuilders;

import app.ui.support.PasswordStrength;
import app.ui.support.ValidationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationEmailValidationModel {
    /**
     * The constructor does not check this for null. equals still works with null through
     * Intrinsics.areEqual, but hashCode calls a method on it and throws NullPointerException.
     */
    public final ValidationField validationField;

    /**
     * Its only constructor takes a marker that it ignores, so any subclass must chain to it, as
     * each nested kind does by passing null.
     */
    public static abstract class ValidationField {

        public static final class ButtonValidation extends ValidationField {
            public final boolean isEnabled;

            public ButtonValidation(boolean isEnabled) {
                super(null);
                // A plain boolean needs no null check, unlike the payloads of the other two kinds.
                this.isEnabled = isEnabled;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ButtonValidation)) {
                    return false;
                }
                return this.isEnabled == ((ButtonValidation) obj).isEnabled;
            }

            public int hashCode() {
                int enabled = this.isEnabled ? 1 : 0;
                // Gives 1 for enabled and 0 for disabled, so equal flags always give equal hashes.
                return enabled != 0 ? 1 : enabled;
            }

            public String toString() {
                // The printed label is the short kind name Button, not the class name, and the
                // other kinds do the same.
                return StringBuilders.of("Button(isEnabled=").append(this.isEnabled).append(')').toString();
            }
        }

        public static final class EmailValidation extends ValidationField {
            public final ValidationResult validationResult;

            public EmailValidation(ValidationResult validationResult) {
                super(null);
                // A null result is rejected here, which lets hashCode below call
                // validationResult.hashCode without a check.
                Intrinsics.checkNotNullParameter(validationResult, "validationResult");
                this.validationResult = validationResult;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EmailValidation)) {
                    return false;
                }
                // Two EmailValidation objects match exactly when their ValidationResult values are
                // equal by that type's equals.
                return Intrinsics.areEqual(this.validationResult, ((EmailValidation) obj).validationResult);
            }

            public int hashCode() {
                return this.validationResult.hashCode();
            }

            public String toString() {
                StringBuilder builder = StringBuilders.of("Email(validationResult=");
                builder.append(this.validationResult);
                builder.append(')');
                return builder.toString();
            }
        }

        public static final class PasswordValidation extends ValidationField {
            public final PasswordStrength passwordError;

            public PasswordValidation(PasswordStrength passwordStrength) {
                super(null);
                // The name reported on failure is passwordError, which matches the field and not
                // the constructor parameter.
                Intrinsics.checkNotNullParameter(passwordStrength, "passwordError");
                this.passwordError = passwordStrength;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PasswordValidation)) {
                    return false;
                }
                return Intrinsics.areEqual(this.passwordError, ((PasswordValidation) obj).passwordError);
            }

            public int hashCode() {
                // The null check in the constructor makes this dereference sound.
                return this.passwordError.hashCode();
            }

            public String toString() {
                StringBuilder builder = StringBuilders.of("Password(passwordError=");
                builder.append(this.passwordError);
                builder.append(')');
                return builder.toString();
            }
        }

        /**
         * Ignores its marker argument and leaves the base with no state of its own.
         */
        public ValidationField(DefaultConstructorMarker marker) {
        }
    }

    public RegistrationEmailValidationModel(ValidationField validationField) {
        this.validationField = validationField;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationEmailValidationModel)) {
            return false;
        }
        // Intrinsics.areEqual treats two null fields as equal, so equality matches whenever the
        // held fields are equal or both null.
        return Intrinsics.areEqual(this.validationField, ((RegistrationEmailValidationModel) obj).validationField);
    }

    public int hashCode() {
        // Gives the held field's hash unchanged, so two wrappers around equal fields hash alike.
        return this.validationField.hashCode();
    }

    public String toString() {
        StringBuilder builder = StringBuilders.of("RegistrationEmailValidationModel(validationField=");
        builder.append(this.validationField);
        builder.append(')');
        return builder.toString();
    }
}
