/*
 * Gives callers the account API from an injected provider, and a KYC status request whose
 * successful result goes to a shared consumer before subscribers see it. Failures pass straight
 * through without that step.
 */
package kyc;

import io.reactivex.Single;
import com.ralrotec.app.data.prefs.PreferencesManager;

import app.network.api.UserAccountApi;
import javax.inject.Provider;

public final class ApiUsersHolder {
    public final Provider<UserAccountApi> apiUsersProvider;
    public final PreferencesManager preferences;

    public ApiUsersHolder(Provider<UserAccountApi> apiUsersProvider, PreferencesManager preferencesManager) {
        this.apiUsersProvider = apiUsersProvider;
        this.preferences = preferencesManager;
    }

    public final UserAccountApi getApiUsers() {
        // The provider is asked on every call, so this holder caches no API instance.
        UserAccountApi userAccountApi = (UserAccountApi) this.apiUsersProvider.get();
        return userAccountApi;
    }

    /** Fetches the user's KYC status and saves it (status, sub-status, phone and e-mail flags) to the preferences. */
    public final Single<com.ralrotec.data.network.data.KycStatus> load() {
        return getApiUsers().getKycStatus().doOnSuccess(new app.inappmessaging.CaseConsumer(this, 17));
    }
}
