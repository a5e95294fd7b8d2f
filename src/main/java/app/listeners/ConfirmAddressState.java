/*
 * Models the states the address-confirmation screen can show: a Loading singleton, a general
 * error, a failed registration, and a success that holds the user's name, address and whether
 * continuing is allowed. Each state that holds data has value-based toString, hashCode and equals,
 * so a flow of these states can compare and skip identical values. Success is immutable and
 * changes only through copy$default, which builds a new instance.
 */
package app.listeners;

import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfirmAddressState {

    public ConfirmAddressState() {
    }

    // The marker only selects this constructor; subclasses pass null.
    public ConfirmAddressState(DefaultConstructorMarker marker) {
    }

    public static final class Loading extends ConfirmAddressState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    /**
     * Unlike RegistrationFailed, this state rejects a null error at construction.
     */
    public final static class Error extends ConfirmAddressState {
        public final UserError error;

        public Error(UserError error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public String toString() {
            return "Error(error=" + this.error + ')';
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Error)) {
                    return false;
                }
                Error error = (Error) obj;
                return Intrinsics.areEqual(this.error, error.error);
            }
            return true;
        }
    }

    /**
     * No null check is done here, while equals compares errors with the null-safe
     * Intrinsics.areEqual.
     */
    public final static class RegistrationFailed extends ConfirmAddressState {
        public final UserError error;

        public RegistrationFailed(UserError userError) {
            super(null);
            this.error = userError;
        }

        public String toString() {
            return "RegistrationFailed(error=" + this.error + ')';
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof RegistrationFailed)) {
                    return false;
                }
                RegistrationFailed registrationFailed = (RegistrationFailed) obj;
                return Intrinsics.areEqual(this.error, registrationFailed.error);
            }
            return true;
        }
    }

    public final static class Success extends ConfirmAddressState {
        public final boolean continueEnabled;
        public final String userAddress;
        public final String userFullName;

        /**
         * The empty default: blank name and address, with continue disabled.
         */
        public Success() {
            this("", "", false);
        }

        public Success(String str, String str2, boolean z) {
            super(null);
            this.userFullName = str;
            this.userAddress = str2;
            this.continueEnabled = z;
        }

        // A set mask bit keeps the current value; a clear bit yields str and str2 for the names and z for the flag.
        public static Success copy$default(Success success, String str, String str2, boolean z, int i) {
            String userFullName = (i & 1) != 0 ? success.userFullName : str;
            String userAddress = (i & 2) != 0 ? success.userAddress : str2;
            boolean continueEnabled = (i & 4) != 0 ? success.continueEnabled : z;
            // Example: copy$default(s, "A", "B", true, 4) keeps s.continueEnabled and takes "A"
            // and "B". A mask of 7 returns an equal copy of s.
            return new Success(userFullName, userAddress, continueEnabled);
        }

        public String toString() {
            return "Success(userFullName=" + this.userFullName + ", userAddress=" + this.userAddress + ", continueEnabled=" + this.continueEnabled + ')';
        }

        /**
         * Null names hash as 0, then each field is folded in with the factor 31. Example: null
         * name, null address and continueEnabled true give (0*31 + 0)*31 + 1 = 1.
         */
        public int hashCode() {
            String str = this.userFullName;
            int i = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.userAddress;
            if (str2 != null) {
                i = str2.hashCode();
            }
            int i2 = (hashCode + i) * 31;
            return i2 + (this.continueEnabled ? 1 : 0);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Success)) {
                    return false;
                }
                Success success = (Success) obj;
                // Both strings are compared null-safely, and all three fields must match.
                if (Intrinsics.areEqual(this.userFullName, success.userFullName) && Intrinsics.areEqual(this.userAddress, success.userAddress) && this.continueEnabled == success.continueEnabled) {
                    return true;
                }
                return false;
            }
            return true;
        }
    }

}
