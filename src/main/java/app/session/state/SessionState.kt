package app.session.state

import com.ralrotec.ui.error.UserError

/** What LogoutErrorHandler is told about the session: a SessionState or a Logout. */
interface SessionAction

/** The session's error state as the screens report it to LogoutErrorHandler. */
sealed class SessionState : SessionAction {
    /** Nothing changed; the kept error stays. */
    object Active : SessionState()

    /** A screen failed with [error]; it is kept until cleared. */
    class Error(@JvmField val error: UserError) : SessionState()

    /** The kept error is dropped (e.g. the screen reloads). */
    object Cleared : SessionState()
}

/** The user logs out; the kept error stays. */
object Logout : SessionAction
