/*
 * A closed set of terms screen states. Loading says whether the load is the initial one, Success
 * carries the document list and whether accept-all is enabled, and Error carries a user error plus
 * a body-loading flag. Each state has field-wise equals, a matching hashCode and a toString that
 * names its fields, so a StateFlow holding them skips re-emitting a state equal to the current
 * one.
 */
package app.terms;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TermsViewState {
    public TermsViewState() {
    }

    /**
     * The marker argument is ignored, and each subclass passes null.
     */
    public TermsViewState(DefaultConstructorMarker marker) {
    }

    public static final class Loading extends TermsViewState {
        public final boolean isInitialLoading;

        public Loading(boolean isInitialLoading) {
            super(null);
            this.isInitialLoading = isInitialLoading;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            return this.isInitialLoading == loading.isInitialLoading;
        }

        /**
         * Both branches reduce to 1 for initial loading and 0 otherwise, which matches equals on
         * the single boolean.
         */
        public int hashCode() {
            boolean initialLoading = this.isInitialLoading;
            if (!initialLoading) {
                return initialLoading ? 1 : 0;
            }
            return 1;
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("Loading(isInitialLoading=");
            return builder.append(this.isInitialLoading).append(')').toString();
        }
    }

    public static final class Success extends TermsViewState {
        public final List<Document2> documents;
        public final boolean acceptAllEnabled;

        public Success(List<Document2> documents, boolean acceptAllEnabled) {
            super(null);
            // The list is stored as given, so later changes to it also change this state's
            // equality and hash.
            this.documents = documents;
            this.acceptAllEnabled = acceptAllEnabled;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // The lists compare element by element, using Document2.equals.
            if (!Intrinsics.areEqual(this.documents, success.documents)) {
                return false;
            }
            return this.acceptAllEnabled == success.acceptAllEnabled;
        }

        public int hashCode() {
            // The hash is the documents' hash times 31, plus 1 if accept-all is enabled and 0 if
            // not; for example, a list hash of 10 gives 311 or 310.
            int hashCode = this.documents.hashCode() * 31;
            boolean enabled = this.acceptAllEnabled;
            if (!enabled) {
                return hashCode + (enabled ? 1 : 0);
            }
            return hashCode + 1;
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("Success(documents=");
            builder.append(this.documents);
            builder.append(", acceptAllEnabled=");
            return builder.append(this.acceptAllEnabled).append(')').toString();
        }
    }

    public static final class Error extends TermsViewState {
        public final UserError error;
        public final boolean isBodyLoadingError;

        public Error(UserError error, boolean isBodyLoadingError) {
            super(null);
            this.error = error;
            this.isBodyLoadingError = isBodyLoadingError;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // Two Error states match only when both the UserError and the body-loading flag match.
            if (!Intrinsics.areEqual(this.error, error.error)) {
                return false;
            }
            return this.isBodyLoadingError == error.isBodyLoadingError;
        }

        public int hashCode() {
            // The hash has the same shape as in Success: the error's hash times 31, plus 1 or 0
            // for the flag.
            int hashCode = this.error.hashCode() * 31;
            boolean bodyLoadingError = this.isBodyLoadingError;
            if (!bodyLoadingError) {
                return hashCode + (bodyLoadingError ? 1 : 0);
            }
            return hashCode + 1;
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("Error(error=");
            builder.append(this.error);
            builder.append(", isBodyLoadingError=");
            return builder.append(this.isBodyLoadingError).append(')').toString();
        }
    }
}
