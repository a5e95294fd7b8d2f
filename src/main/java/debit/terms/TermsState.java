/*
 * States of the terms screen: Idle as a singleton, Show with two enable flags, and Error holding
 * the user-facing error. Show and Error are value classes whose equality, hash and text come from
 * their fields.
 */
package debit.terms;

import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class TermsState {
    public static final class Error extends TermsState {
        public final UserError userError;

        /**
         * Unlike the event classes, this constructor does not check userError for null.
         */
        public Error(UserError userError) {
            super(null);
            this.userError = userError;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Error)) {
                return false;
            } else {
                Error error = (Error) other;
                return Intrinsics.areEqual(this.userError, error.userError);
            }
        }

        public int hashCode() {
            return this.userError.hashCode();
        }

        public String toString() {
            return "Error(userError=" + this.userError + ')';
        }
    }

    public static final class Idle extends TermsState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Show extends TermsState {
        public final boolean checkBoxEnabled;
        public final boolean continueEnabled;

        /**
         * The argument order is continueEnabled, then checkBoxEnabled, which is the reverse of the
         * field declarations, so callers must pass the continue flag first.
         */
        public Show(boolean continueEnabled, boolean checkBoxEnabled) {
            super(null);
            this.continueEnabled = continueEnabled;
            this.checkBoxEnabled = checkBoxEnabled;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Show)) {
                return false;
            } else {
                Show shown = (Show) other;
                return this.continueEnabled == shown.continueEnabled && this.checkBoxEnabled == shown.checkBoxEnabled;
            }
        }

        public int hashCode() {
            // Each flag counts as 0 or 1, so the four combinations hash to 0, 1, 31 and 32, with
            // the continue flag weighted by 31.
            int result = (this.continueEnabled ? 1 : 0) * 31;
            return result + (this.checkBoxEnabled ? 1 : 0);
        }

        public String toString() {
            return "Show(continueEnabled=" + this.continueEnabled + ", checkBoxEnabled=" + this.checkBoxEnabled + ')';
        }
    }

    public TermsState() {
    }

    public TermsState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
