/*
 * Immutable holder for a password reset form: the email, token and id strings, the new password
 * entered twice, and its rated strength. equals compares all six fields in order, hashCode folds
 * them into one 31-based sum, and toString prints every field by name.
 */
package app.password.reset;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.PasswordStrength;
import app.camera.support.StringBuilders;

public final class NewPasswordModel {
    public final String email;
    public final String id;
    public final String password;
    public final String passwordConfirm;
    public final PasswordStrength passwordState;
    public final String token;

    public NewPasswordModel(String email, String token, String id, String password, String passwordConfirm, PasswordStrength passwordState) {
        this.email = email;
        this.token = token;
        this.id = id;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.passwordState = passwordState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewPasswordModel)) {
            return false;
        }
        // Fields are compared null-safely through areEqual, stopping at the first mismatch.
        // passwordState must match too, so the same text with a different strength result makes a
        // different model.
        NewPasswordModel newPasswordModel = (NewPasswordModel) obj;
        if (!Intrinsics.areEqual(email, newPasswordModel.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(token, newPasswordModel.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(id, newPasswordModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, newPasswordModel.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(passwordConfirm, newPasswordModel.passwordConfirm)) {
            return false;
        }
        return Intrinsics.areEqual(passwordState, newPasswordModel.passwordState);
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, so field order changes the
        // result. Token, id, password and confirmation count as 0 when null via Objects.hashCode,
        // while email and passwordState are dereferenced directly and must be non-null.
        int emailHash = email.hashCode() * 31;
        int tokenHash = (emailHash + Objects.hashCode(token)) * 31;
        int idHash = (tokenHash + Objects.hashCode(id)) * 31;
        int passwordHash = (idHash + Objects.hashCode(password)) * 31;
        int confirmHash = (passwordHash + Objects.hashCode(passwordConfirm)) * 31;
        return passwordState.hashCode() + confirmHash;
    }

    @Override
    public String toString() {
        return StringBuilders.create("NewPasswordModel(email=").append(email).append(", token=").append(token).append(", id=").append(id)
                .append(", password=").append(password).append(", passwordConfirm=").append(passwordConfirm).append(", passwordState=")
                .append(passwordState).append(')').toString();
    }
}
