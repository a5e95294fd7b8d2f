/*
 * Models what the details screen shows: the shared Loading instance, an Error holding a UserError,
 * or Show holding a DebitCardTransaction. Error and Show compare and hash by their single field.
 * Because of that, a StateFlow of these states treats an equal new value as no change and does not
 * re-emit it.
 */
package lorvitor;

import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.Intrinsics;

public abstract class DetailsState {

    public static final class Loading extends DetailsState {
        /**
         * Loading has no fields, so one instance is reused. With no equals override, only identity
         * matches it.
         */
        public static final DetailsState.Loading instance = new DetailsState.Loading();

        public Loading() {
        }
    }

    public static final class Error extends DetailsState {
        public final UserError error;

        public Error(UserError error) {
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailsState.Error)) {
                return false;
            }
            DetailsState.Error errorState = (DetailsState.Error) other;
            if (!Intrinsics.areEqual(error, errorState.error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the error's own hash, so error must not be null even though equals
            // tolerates null.
            return error.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("Error(error=").append(error).append(')').toString();
        }
    }

    public static final class Show extends DetailsState {
        public final DebitCardTransaction debitCardTransaction;

        public Show(DebitCardTransaction debitCardTransaction) {
            this.debitCardTransaction = debitCardTransaction;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailsState.Show)) {
                return false;
            }
            DetailsState.Show show = (DetailsState.Show) other;
            // Equality rests on DebitCardTransaction's own equals. Two Show states match only when
            // that type considers their transactions equal.
            if (!Intrinsics.areEqual(debitCardTransaction, show.debitCardTransaction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Must stay consistent with equals, so it uses the same single field.
            // debitCardTransaction must be non-null.
            return debitCardTransaction.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("Show(debitCardTransaction=").append(debitCardTransaction).append(')').toString();
        }
    }

}
