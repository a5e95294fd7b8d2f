/*
 * Keeps the UserError from the latest session state it is given. An Error state stores its error
 * and a Cleared state clears it, while Active and Logout leave it unchanged. onLogout sends the
 * Logout singleton through the same path, so a logout does not clear a stored error.
 */
package app.session;

import app.session.state.Logout;
import app.session.state.SessionAction;
import app.session.state.SessionState;
import app.session2.LogoutListener;

import com.ralrotec.ui.error.UserError;

import kotlin.NoWhenBranchMatchedException;

public final class LogoutErrorHandler implements LogoutListener{

    public UserError error;

    public final void handleState(SessionAction requestedState) {
        if (requestedState instanceof SessionState.Active) {
            // no change
        } else if (!(requestedState instanceof Logout)) {
            if (requestedState instanceof SessionState.Error) {
                SessionState.Error state = (SessionState.Error)requestedState;
                this.error = state.error;
            } else {
                // Any action that is not one of the four handled types throws
                // NoWhenBranchMatchedException.
                if (!(requestedState instanceof SessionState.Cleared)) {
                    throw new NoWhenBranchMatchedException();
                }

                this.error = null;
            }
        }

    }

    @Override
    public void onLogout() {
        this.handleState(Logout.INSTANCE);
    }

}
