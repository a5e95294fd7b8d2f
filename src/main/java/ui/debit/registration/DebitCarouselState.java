/*
 * Models the states of a debit carousel screen as three subclasses: a shared Loading singleton,
 * NotRequested carrying carousel data, and Error carrying a user error. The two data-carrying
 * states compare by their single field, so equal payloads give equal states. This lets the
 * StateFlow exposed by DebitRegistrationStateHolder skip re-emitting an unchanged state.
 */
package ui.debit.registration;

import carousel.DebitCarouselData;
import com.ralrotec.ui.error.UserError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DebitCarouselState {
    public DebitCarouselState() {
    }

    /**
     * Subclasses pass null here; it only delegates to the no-arg constructor.
     */
    public DebitCarouselState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Loading extends DebitCarouselState {
        /**
         * Loading has no equals override, so it compares by identity; always use INSTANCE rather
         * than new Loading() so that loading states stay equal.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class NotRequested extends DebitCarouselState {
        public final DebitCarouselData debitCarouselData;

        public NotRequested(DebitCarouselData debitCarouselData) {
            super(null);
            // Null data is rejected at construction, which lets hashCode call
            // debitCarouselData.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(debitCarouselData, "debitCarouselData");
            this.debitCarouselData = debitCarouselData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotRequested)) {
                return false;
            }
            NotRequested notRequested = (NotRequested) other;
            // Two distinct NotRequested objects with equal data are equal.
            if (!Intrinsics.areEqual(this.debitCarouselData, notRequested.debitCarouselData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.debitCarouselData.hashCode();
        }

        @Override
        public String toString() {
            return "NotRequested(debitCarouselData=" + this.debitCarouselData + ')';
        }
    }

    public static final class Error extends DebitCarouselState {
        public final UserError userError;

        public Error(UserError userError) {
            super(null);
            // Rejecting null here keeps hashCode and toString free of null checks.
            Intrinsics.checkNotNullParameter(userError, "userError");
            this.userError = userError;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            // Equality depends only on userError, so two errors with equal UserError values count
            // as the same state.
            if (!Intrinsics.areEqual(this.userError, ((Error) other).userError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.userError.hashCode();
        }

        @Override
        public String toString() {
            return "Error(userError=" + this.userError + ')';
        }
    }
}
