/*
 * Models the debit registration stage as a small class hierarchy in which each subclass passes a
 * DebitRegistrationStatus to the base constructor. The two pre-registration stages are shared
 * instances with a fixed status. CardRegistration holds any status, and Registered adds a
 * DebitCardStatus. These two compare, hash and print by value.
 */
package debitcard;

import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.debit.DebitCardStatus;
import com.ralrotec.data.network.data.debit.DebitRegistrationStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class DebitRegistrationState {
    /**
     * Every subclass constructor sets this field. CardRegistration and Registered also keep their
     * own field with the same value, and their getters return that field.
     */
    public final DebitRegistrationStatus registrationStatus;

    public DebitRegistrationState(DebitRegistrationStatus debitRegistrationStatus, DefaultConstructorMarker defaultConstructorMarker) {
        this.registrationStatus = debitRegistrationStatus;
    }

    public DebitRegistrationStatus getRegistrationStatus() {
        return this.registrationStatus;
    }

    public static final class PreRegistrationReady extends DebitRegistrationState {

        /**
         * The shared instance; this class keeps Object's identity equality, so a separately
         * constructed PreRegistrationReady is not equal to it.
         */
        public static final PreRegistrationReady INSTANCE = new PreRegistrationReady();

        public PreRegistrationReady() {
            super(DebitRegistrationStatus.PRE_REGISTRATION_READY, null);
        }
    }

    public static final class PreRegistrationComplete extends DebitRegistrationState {

        /**
         * Follows the same pattern as PreRegistrationReady: a shared instance with a fixed status
         * and identity equality.
         */
        public static final PreRegistrationComplete INSTANCE = new PreRegistrationComplete();

        public PreRegistrationComplete() {
            super(DebitRegistrationStatus.PRE_REGISTRATION_COMPLETE, null);
        }
    }

    public static final class CardRegistration extends DebitRegistrationState {

        public final DebitRegistrationStatus registrationStatus;

        public CardRegistration(DebitRegistrationStatus registrationStatus) {
            super(registrationStatus, null);
            this.registrationStatus = registrationStatus;
        }

        @Override
        public DebitRegistrationStatus getRegistrationStatus() {
            return this.registrationStatus;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Statuses are compared with ==, so a null status equals another null status here.
            return (obj instanceof CardRegistration) && this.registrationStatus == ((CardRegistration) obj).registrationStatus;
        }

        @Override
        public int hashCode() {
            // A null status throws NullPointerException here, even though equals accepts it.
            return this.registrationStatus.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("CardRegistration(registrationStatus=").append(this.registrationStatus).append(')').toString();
        }
    }

    public static final class Registered extends DebitRegistrationState {

        public final DebitCardStatus debitCardStatus;
        public final DebitRegistrationStatus registrationStatus;

        public Registered(DebitCardStatus debitCardStatus, DebitRegistrationStatus registrationStatus) {
            super(registrationStatus, null);
            this.debitCardStatus = debitCardStatus;
            this.registrationStatus = registrationStatus;
        }

        @Override
        public DebitRegistrationStatus getRegistrationStatus() {
            return this.registrationStatus;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Registered)) {
                return false;
            }
            Registered registered = (Registered) obj;
            // Both statuses must match; a Registered never equals a CardRegistration, even when
            // the two hold the same registration status.
            return this.debitCardStatus == registered.debitCardStatus && this.registrationStatus == registered.registrationStatus;
        }

        @Override
        public int hashCode() {
            // With status hashes r and d the result is r + 31 * d; a null field throws
            // NullPointerException.
            return this.registrationStatus.hashCode() + (this.debitCardStatus.hashCode() * 31);
        }

        @Override
        public String toString() {
            // Appends both fields and a closing parenthesis after the prefix handed to
            // StringBuilders.newBuilder.
            StringBuilder builder = StringBuilders.newBuilder("Registered(debitCardStatus=");
            builder.append(this.debitCardStatus);
            builder.append(", registrationStatus=");
            builder.append(this.registrationStatus);
            builder.append(')');
            return builder.toString();
        }
    }
}
