package app.prefs;

import app.network.api.AuthApi;

import com.ralrotec.app.data.prefs.PreferencesManager;

import javax.inject.Inject;

/**
 * Hands the app's preferences to AccountPresenter, which writes the push-notification setting through it, and the
 * auth API that the settings' reset-password row sends the stored address to.
 */
public final class PreferencesHolder {
    public final PreferencesManager preferences;
    public final AuthApi repository;

    @Inject
    public PreferencesHolder(PreferencesManager preferences, AuthApi repository) {
        this.preferences = preferences;
        this.repository = repository;
    }
}
