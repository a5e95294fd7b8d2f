/*
 * OkHttp interceptor that adds a bearer token to each outgoing request when the preferences hold a
 * non-empty secure token, and otherwise forwards the request unchanged.
 */
package app.core;

import androidx.annotation.NonNull;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final PreferencesManager preferences;

    public AuthInterceptor(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        String key = (String) this.preferences.get(PreferenceValue.Secure.Token.INSTANCE);

        Request request;

        // Requests are immutable, so a copy is built with the header added; for example, a token
        // abc yields the header Authorization: Bearer abc.
        if (key.length() > 0) {
            request = chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer ".concat(key))
                    .build();
        } else {
            request = chain.request();
        }

        return chain.proceed(request);
    }
}
