/*
 * Models each kind of change a user can make on the registration form as a separate value: new
 * email text, new password text, new promo text, or a terms checkbox change. Each kind is a final
 * nested class holding one value. Equality, hashing and printing depend on that value alone, so
 * two inputs with the same content compare equal. The base class has only a marker constructor,
 * which each kind calls with null.
 */
package registration;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RegistrationInput {

    public RegistrationInput(DefaultConstructorMarker marker) {
    }

    public static final class EmailInput extends RegistrationInput {
        public final String email;

        /**
         * The email is not null-checked. equals accepts null through Intrinsics.areEqual, but
         * hashCode calls email.hashCode and throws on null.
         */
        public EmailInput(String email) {
            super(null);
            this.email = email;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailInput)) {
                return false;
            }
            return Intrinsics.areEqual(this.email, ((EmailInput) obj).email);
        }

        public int hashCode() {
            // Hashing only the email keeps this consistent with equals, which also compares
            // nothing else.
            return this.email.hashCode();
        }

        public String toString() {
            return StringBuilders.of("Email(email=").append(this.email).append(')').toString();
        }
    }

    public static final class PasswordInput extends RegistrationInput {
        public final String password;

        /**
         * As with EmailInput, there is no null check here, so hashCode throws on a null password
         * while equals does not.
         */
        public PasswordInput(String password) {
            super(null);
            this.password = password;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasswordInput)) {
                return false;
            }
            return Intrinsics.areEqual(this.password, ((PasswordInput) obj).password);
        }

        public int hashCode() {
            return this.password.hashCode();
        }

        public String toString() {
            // The output shows the password text exactly as entered.
            return StringBuilders.of("Password(password=").append(this.password).append(')').toString();
        }
    }

    public static final class PromoInput extends RegistrationInput {
        public final String promo;

        /**
         * promo is not null-checked either, so the same equals and hashCode split applies to a
         * null promo.
         */
        public PromoInput(String promo) {
            super(null);
            this.promo = promo;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PromoInput)) {
                return false;
            }
            return Intrinsics.areEqual(this.promo, ((PromoInput) obj).promo);
        }

        public int hashCode() {
            return this.promo.hashCode();
        }

        public String toString() {
            return StringBuilders.of("Promo(promo=").append(this.promo).append(')').toString();
        }
    }

    public static final class TermsInput extends RegistrationInput {
        public final boolean isChecked;

        public TermsInput(boolean isChecked) {
            super(null);
            this.isChecked = isChecked;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TermsInput)) {
                return false;
            }
            // Compares only the flag, so any two TermsInput objects with the same state are equal.
            return this.isChecked == ((TermsInput) obj).isChecked;
        }

        public int hashCode() {
            int checked = this.isChecked ? 1 : 0;
            // Gives 1 when checked and 0 otherwise, in line with equals.
            return checked != 0 ? 1 : checked;
        }

        public String toString() {
            // Every kind prints under a short label (Email, Password, Promo or Terms) instead of
            // its class name.
            return StringBuilders.of("Terms(isChecked=").append(this.isChecked).append(')').toString();
        }
    }
}
