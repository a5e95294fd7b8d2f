package app.prefs;

import com.ralrotec.app.data.prefs.PreferencesManager;

import javax.inject.Inject;

/** Hands the app's preferences to AccountPresenter, which writes the push-notification setting through it. */
public final class PreferencesHolder {
    public final PreferencesManager preferences;

    @Inject
    public PreferencesHolder(PreferencesManager preferences) {
        this.preferences = preferences;
    }
}
