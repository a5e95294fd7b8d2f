/*
 * Implements UrlStore on top of a preferences manager, writing and reading URLs under fixed
 * unsecure preference keys. The setters cover the base and user socket URLs. The getters also read
 * a pricing socket URL, which this class never writes.
 */
package app.settings;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;

public final class PreferencesUrlStore implements UrlStore {
    public final PreferencesManager preferences;

    public PreferencesUrlStore(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setUserSocketUrl(String url) {
        // The manager's put takes the value first and the key object second.
        this.preferences.put(url, PreferenceValue.Unsecure.UserSocketUrl.INSTANCE);
    }

    @Override
    public void setBaseUrl(String url) {
        this.preferences.put(url, PreferenceValue.Unsecure.BaseUrl.INSTANCE);
    }

    public String getBaseUrl() {
        return this.preferences.get(PreferenceValue.Unsecure.BaseUrl.INSTANCE);
    }

    /**
     * Read-only here; this class has no setter for this key, so the value is whatever the
     * preferences already hold.
     */
    public String getPricingSocketUrl() {
        return this.preferences.get(PreferenceValue.Unsecure.PricingEngineSocketUrl.INSTANCE);
    }

    public String getUserSocketUrl() {
        return this.preferences.get(PreferenceValue.Unsecure.UserSocketUrl.INSTANCE);
    }
}
