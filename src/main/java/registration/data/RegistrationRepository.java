package registration.data;

import com.ralrotec.app.data.prefs.PreferencesManager;

import javax.inject.Inject;

/** The registration data store: the stored registration step lives in its preferences. */
public class RegistrationRepository {
    public final PreferencesManager preferences;

    @Inject
    public RegistrationRepository(PreferencesManager preferences) {
        this.preferences = preferences;
    }
}
