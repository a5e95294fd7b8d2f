/*
 * Models the close-account outcome as an error carrying a UserError, or as the shared idle or
 * success instances. CloseAccountStore publishes these through its StateFlow.
 */
package app.ui.closeaccount;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CloseAccountState {
    public CloseAccountState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class ErrorState extends CloseAccountState {
        public final UserError error;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            // Two errors are equal when their UserError values are equal, so a StateFlow treats a
            // repeated equal error as no change.
            return Intrinsics.areEqual(this.error, ((ErrorState) obj).error);
        }

        public int hashCode() {
            // Cannot fail on a null error, because the constructor rejects null.
            return this.error.hashCode();
        }

        public String toString() {
            // Builds the text from the prefix returned by newBuilder, followed by the error and a
            // closing parenthesis.
            StringBuilder builder = StringBuilders.newBuilder("Error(error=");
            builder.append(this.error);
            builder.append(')');
            return builder.toString();
        }

        public ErrorState(UserError userError) {
            super(null);
            Intrinsics.checkNotNullParameter(userError, "error");
            this.error = userError;
        }
    }

    public static final class IdleState extends CloseAccountState {
        public static final IdleState instance = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    public static final class SuccessState extends CloseAccountState {
        public static final SuccessState instance = new SuccessState();

        public SuccessState() {
            super(null);
        }
    }

    public CloseAccountState() {
    }
}
