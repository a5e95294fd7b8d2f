package app.inappmessaging;

import profile.UserProfile;

/** A font path paired with a user profile (CombineFunction.SESSION_PAIRER's result). */
public final class SessionState {
    public final String fontPath;
    public final UserProfile profile;

    public SessionState(String fontPath, UserProfile profile) {
        this.fontPath = fontPath;
        this.profile = profile;
    }
}
