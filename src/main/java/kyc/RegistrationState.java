/*
 * Closed set of registration outcomes that the status mapper produces. Stateless outcomes are
 * shared singletons. EmailNotConfirmed, IdCheckRequested, NotComplete and ResubmitAddress carry
 * data and define value equality, hashing and text for it. The base class gives every other
 * subclass class-based equality, so any two instances of the same stateless subclass compare equal
 * even when one was not taken from INSTANCE.
 */
package kyc;

import com.ralrotec.ui.registration.RegistrationStep;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RegistrationState {

    public static final class AccountOpeningNotEntitled extends RegistrationState {
        /**
         * Stateless states are used through INSTANCE. The public constructor still allows new
         * objects, and the base equals treats them as equal to it.
         */
        public static final AccountOpeningNotEntitled INSTANCE = new AccountOpeningNotEntitled();

        public AccountOpeningNotEntitled() {
            super(null);
        }
    }

    public static final class EmailNotConfirmed extends RegistrationState {
        public final String email;
        /**
         * The mapper sets this true only for an approved account whose sub-status is APPROVED;
         * every other path passes false.
         */
        public final boolean isApproved;

        public EmailNotConfirmed(String str, boolean z) {
            super(null);
            this.email = str;
            this.isApproved = z;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailNotConfirmed)) {
                return false;
            }
            EmailNotConfirmed emailNotConfirmed = (EmailNotConfirmed) obj;
            return Objects.equals(this.email, emailNotConfirmed.email) && this.isApproved == emailNotConfirmed.isApproved;
        }

        @Override
        public int hashCode() {
            // Example: an approved state hashes to email.hashCode() * 31 + 1 and an unapproved one
            // to email.hashCode() * 31, so the flag always changes the result.
            return this.email.hashCode() * 31 + (this.isApproved ? 1 : 0);
        }

        @Override
        public String toString() {
            // Only the data-carrying states define toString; the singletons keep Object.toString.
            return new StringBuilder("EmailNotConfirmed(email=").append(this.email).append(", isApproved=").append(this.isApproved).append(')').toString();
        }
    }

    public static final class ErrorState extends RegistrationState {
        public static final ErrorState INSTANCE = new ErrorState();

        public ErrorState() {
            super(null);
        }
    }

    public static final class IdCheckRequested extends RegistrationState {
        /**
         * Null is allowed here: equals uses Objects.equals and hashCode maps null to 0.
         */
        public final String message;

        public IdCheckRequested(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdCheckRequested)) {
                return false;
            }
            IdCheckRequested idCheckRequested = (IdCheckRequested) obj;
            return Objects.equals(this.message, idCheckRequested.message);
        }

        @Override
        public int hashCode() {
            String str = this.message;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("IdCheckRequested(message=").append(this.message).append(')').toString();
        }
    }

    public static final class NeedsManualReview extends RegistrationState {
        public static final NeedsManualReview INSTANCE = new NeedsManualReview();

        public NeedsManualReview() {
            super(null);
        }
    }

    public static final class NotComplete extends RegistrationState {
        /**
         * The step the mapper's nextStep chose and saved to preferences before building this
         * state.
         */
        public final RegistrationStep nextStep;

        public NotComplete(RegistrationStep registrationStep) {
            super(null);
            this.nextStep = registrationStep;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The step is compared with ==, so two states are equal only when they hold the same
            // step object.
            return (obj instanceof NotComplete) && this.nextStep == ((NotComplete) obj).nextStep;
        }

        @Override
        public int hashCode() {
            return this.nextStep.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("NotComplete(nextStep=").append(this.nextStep).append(')').toString();
        }
    }

    public static final class PendingDocuments extends RegistrationState {
        public static final PendingDocuments INSTANCE = new PendingDocuments();

        public PendingDocuments() {
            super(null);
        }
    }

    public static final class ProcessingDocuments extends RegistrationState {
        public static final ProcessingDocuments INSTANCE = new ProcessingDocuments();

        public ProcessingDocuments() {
            super(null);
        }
    }

    public static final class Rejected extends RegistrationState {
        public static final Rejected INSTANCE = new Rejected();

        public Rejected() {
            super(null);
        }
    }

    public static final class ResubmitAddress extends RegistrationState {
        /**
         * Message copied from the KYC status. As in IdCheckRequested, null is handled by both
         * equals and hashCode.
         */
        public final String message;

        public ResubmitAddress(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResubmitAddress)) {
                return false;
            }
            ResubmitAddress resubmitAddress = (ResubmitAddress) obj;
            return Objects.equals(this.message, resubmitAddress.message);
        }

        @Override
        public int hashCode() {
            String str = this.message;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ResubmitAddress(message=").append(this.message).append(')').toString();
        }
    }

    public static final class ResubmitDocuments extends RegistrationState {
        public static final ResubmitDocuments INSTANCE = new ResubmitDocuments();

        public ResubmitDocuments() {
            super(null);
        }
    }

    public static final class UnderReview extends RegistrationState {
        public static final UnderReview INSTANCE = new UnderReview();

        public UnderReview() {
            super(null);
        }
    }

    public static final class Unused extends RegistrationState {
        public static final Unused INSTANCE = new Unused();

        public Unused() {
            super(null);
        }
    }

    public static final class UnusedState extends RegistrationState {
        public static final UnusedState INSTANCE = new UnusedState();

        public UnusedState() {
            super(null);
        }
    }

    public static final class Verifying extends RegistrationState {
        public static final Verifying INSTANCE = new Verifying();

        public Verifying() {
            super(null);
        }
    }

    /**
     * Subclasses pass null for the Kotlin marker. The argument is ignored and construction goes
     * through the no-argument constructor.
     */
    public RegistrationState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal exactly when obj is non-null and has the same runtime class. For example,
        // Verifying.INSTANCE equals new Verifying() but never UnderReview.INSTANCE. Subclasses
        // with fields override this.
        return getClass().equals(obj == null ? null : obj.getClass());
    }

    @Override
    public int hashCode() {
        // Matches the class-based equals: all instances of one stateless subclass share a hash.
        return getClass().hashCode();
    }

    public RegistrationState() {
    }
}
