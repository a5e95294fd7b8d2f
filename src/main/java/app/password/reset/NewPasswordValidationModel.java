/*
 * Wraps a single validation result. Its two nested subclasses carry either an enabled flag for a
 * button or a password strength result. ValidationField is their abstract parent, and its one
 * constructor takes a marker argument that both subclasses pass as null. Every level compares and
 * hashes by content, so two models holding equal fields are equal.
 */
package app.password.reset;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.support.PasswordStrength;
import app.camera.support.StringBuilders;

public final class NewPasswordValidationModel {
    public final ValidationField validationField;

    /**
     * Callers tell the cases apart with instanceof. A ButtonField never equals a PasswordField,
     * since each equals checks for its own class first.
     */
    public static abstract class ValidationField {

        public static final class ButtonField extends ValidationField {
            public final boolean isEnabled;

            public ButtonField(boolean isEnabled) {
                super(null);
                this.isEnabled = isEnabled;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ButtonField)) {
                    return false;
                }
                return this.isEnabled == ((ButtonField) obj).isEnabled;
            }

            @Override
            public int hashCode() {
                // The hash is 1 for an enabled button and 0 for a disabled one, which agrees with
                // equals on the single flag.
                int i = this.isEnabled ? 1 : 0;
                if (i != 0) {
                    i = 1;
                }
                return i;
            }

            @Override
            public String toString() {
                return StringBuilders.create("Button(isEnabled=").append(this.isEnabled).append(')').toString();
            }
        }

        public static final class PasswordField extends ValidationField {
            public final PasswordStrength passwordStrengthResult;

            public PasswordField(PasswordStrength passwordStrength) {
                super(null);
                this.passwordStrengthResult = passwordStrength;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PasswordField)) {
                    return false;
                }
                return Intrinsics.areEqual(passwordStrengthResult, ((PasswordField) obj).passwordStrengthResult);
            }

            @Override
            public int hashCode() {
                // Delegates to the strength result, which must be non-null here even though equals
                // accepts null.
                return passwordStrengthResult.hashCode();
            }

            @Override
            public String toString() {
                return StringBuilders.create("Password(passwordStrengthResult=").append(passwordStrengthResult).append(')').toString();
            }
        }

        /**
         * The marker parameter is ignored, and both shown subclasses call it with null.
         */
        public ValidationField(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public NewPasswordValidationModel(ValidationField validationField) {
        this.validationField = validationField;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewPasswordValidationModel)) {
            return false;
        }
        // Equality delegates to the wrapped field. A model with ButtonField(true) equals another
        // with ButtonField(true), but not one with ButtonField(false).
        return Intrinsics.areEqual(validationField, ((NewPasswordValidationModel) obj).validationField);
    }

    @Override
    public int hashCode() {
        return validationField.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.create("NewPasswordValidationModel(validationField=").append(validationField).append(')').toString();
    }
}
