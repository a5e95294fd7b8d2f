package security;

import app.network.api.UserAccountApi;

import com.ralrotec.data.network.data.otp.OtpStatus;

import io.reactivex.Single;
import javax.inject.Provider;

/**
 * The user's two-step verification (OTP) settings as the server holds them. The API is asked from its provider on
 * every call, like the other API holders.
 */
public final class SecurityRepository {

    public final Provider<UserAccountApi> apiProvider;

    public SecurityRepository(Provider<UserAccountApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public final UserAccountApi getApi() {
        return apiProvider.get();
    }

    /** The OTP type in use and the types the withdrawal and bank steps require. */
    public final Single<OtpStatus> getOtpStatus() {
        return getApi().getOtpStatus();
    }

    /** Loads the OTP status (the confirm-withdrawal screen reads it before asking for a code). */
    public final Single<OtpStatus> load() {
        return getOtpStatus();
    }
}
