/*
 * States of a verification flow, each a nested subclass of one abstract base.
 * VerificationCredentials is the only state that carries data, an email and a password, and it
 * compares by both. The other states hold nothing and use the base equality, which compares
 * runtime classes only, so any two LoadingState objects are equal and hash alike.
 */
package auth.verification;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VerificationState {

    public VerificationState() {
    }

    /**
     * A null argument gives a null class on the right, which never equals getClass(), so the
     * result is false; any object of exactly the same class gives true.
     */
    public boolean equals(Object obj) {
        return Intrinsics.areEqual(getClass(), obj == null ? null : obj.getClass());
    }

    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * Every subclass reaches the base through this constructor with a null argument; the argument
     * is ignored and the call delegates to the no-argument constructor.
     */
    public VerificationState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class VerificationCredentials extends VerificationState {

        public final String email;

        public final String password;

        public VerificationCredentials(String email, String password) {
            super(null);
            this.email = email;
            this.password = password;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VerificationCredentials)) {
                return false;
            }
            VerificationCredentials verificationCredentials = (VerificationCredentials) obj;
            // This replaces the class-only check with a check on the fields; areEqual compares
            // null-safely, so two null emails count as equal.
            if (!Intrinsics.areEqual(this.email, verificationCredentials.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, verificationCredentials.password)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The email hash times 31 plus the password hash; for email "a" (97) and password "b"
            // (98) that is 97 * 31 + 98 = 3105.
            return this.password.hashCode() + (this.email.hashCode() * 31);
        }

        public String toString() {
            return "Open2StepVerification(validEmail=" + this.email + ", validPassword=" + this.password + ')';
        }
    }

    public static final class ErrorState extends VerificationState {
        public ErrorState() {
            super(null);
        }
    }

    public static final class LoadingState extends VerificationState {
        public LoadingState() {
            super(null);
        }
    }

    public static final class SuccessState extends VerificationState {
        public SuccessState() {
            super(null);
        }
    }

    public static final class IdleState extends VerificationState {
        public IdleState() {
            super(null);
        }
    }

    public static final class UnknownState extends VerificationState {
        public UnknownState() {
            super(null);
        }
    }
}
