/*
 * Holds a user's name, email, ID and verification status in final fields. Equality, hashing and
 * text are each built from all four fields. fullName and email must be non-null at construction;
 * userID and verificationStatus may be null.
 */
package app.user;

import app.camera.support.StringBuilders;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    public final String fullName;
    public final String email;
    public final String userID;
    public final String verificationStatus;

    public UserInfo(String fullName, String email, String userID, String verificationStatus) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        Intrinsics.checkNotNullParameter(email, "email");
        this.fullName = fullName;
        this.email = email;
        this.userID = userID;
        this.verificationStatus = verificationStatus;
    }

    /**
     * Each field is compared with Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) other;
        if (!Intrinsics.areEqual(this.fullName, userInfo.fullName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userInfo.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userID, userInfo.userID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationStatus, userInfo.verificationStatus)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields with multiplier 31, and a null contributes 0. For example, with
        // both optional fields null the result is (fullName hash * 31 + email hash) * 961.
        int hash = (this.fullName.hashCode() * 31 + Objects.hashCode(this.email)) * 31;
        String id = this.userID;
        int hash2 = (hash + (id == null ? 0 : id.hashCode())) * 31;
        String status = this.verificationStatus;
        return hash2 + (status != null ? status.hashCode() : 0);
    }

    public String toString() {
        // StringBuilder prints null fields as the text null, for example UserInfo(fullName=A,
        // email=b, userID=null, verificationStatus=null).
        StringBuilder builder = StringBuilders.create("UserInfo(fullName=");
        builder.append(this.fullName);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", userID=");
        builder.append(this.userID);
        builder.append(", verificationStatus=");
        return builder.append(this.verificationStatus).append(')').toString();
    }
}
