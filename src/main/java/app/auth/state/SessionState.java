package app.auth.state;

/**
 * Whether the user's session may go on into the app (LoggedIn) or must leave it (LoggedOut); portfolio's
 * ResultMapper (pendingDocsStatus) maps a user with documents still pending to LoggedOut.
 */
public abstract class SessionState {
    private SessionState() {
    }

    public static final class LoggedIn extends SessionState {
        public static final LoggedIn INSTANCE = new LoggedIn();

        private LoggedIn() {
        }
    }

    public static final class LoggedOut extends SessionState {
        public static final LoggedOut INSTANCE = new LoggedOut();

        private LoggedOut() {
        }
    }
}
