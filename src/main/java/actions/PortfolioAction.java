/*
 * Actions the portfolio screen can emit; ShowError carries a UserError to show and has value
 * equality on that error.
 */
package actions;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.Intrinsics;
public interface PortfolioAction {
    final class ShowError implements PortfolioAction {
        public final UserError error;

        public ShowError(UserError error) {
            // A null error throws here, at construction, so hashCode can call error.hashCode()
            // with no null check.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public boolean equals(Object o) {
            // Identity is checked first; otherwise both type and error must match, which keeps
            // equals consistent with hashCode.
            if (this == o) return true;
            if (!(o instanceof ShowError)) return false;
            ShowError showError = (ShowError) o;
            if (!Intrinsics.areEqual(error, showError.error)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return error.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("ShowError(error=").append(error).append(')').toString();
        }
    }
}
