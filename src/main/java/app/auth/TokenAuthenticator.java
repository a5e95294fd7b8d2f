/*
 * Refreshes or replays credentials when OkHttp reports an authentication challenge, and logs the
 * user out when it cannot. authenticate compares the token the failed request carried with the
 * stored one. If they differ, it retries with the stored token. If they match, it calls the
 * refresh endpoint synchronously, saves the new tokens and retries with them. Every other path
 * clears the session, opens the start screen and returns null. The method is synchronized, so
 * concurrent challenges refresh one at a time and later ones see the saved token.
 */
package app.auth;

import android.content.Context;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.AuthData;
import com.ralrotec.data.network.data.GrantType;
import com.ralrotec.data.network.data.RefreshRequest;

import app.analytics.ErrorEvent2.AuthError;
import app.monitor.AppMonitor;
import app.navigation.AppNavigator;
import app.network.api.AuthApi;
import app.ui.support.CrashLogger;



import timber.log.Timber;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import io.reactivex.Completable;

import kotlin.text.StringsKt;

import pc.TransferAssetsUseCase;

/**
 * An OkHttp authenticator that is responsible for refreshing the access token
 * when a request has been declined.
 */
public final class TokenAuthenticator implements Authenticator {

  private final AuthApi authApi;
  private final PreferencesManager preferences;
  private final TransferAssetsUseCase sessionStore;
  private final String clientId;
  private final Context context;
  private final CrashLogger crashReporter;
  private final AppMonitor appMonitor;

  /**
   * Constructor.
   *
   * @param authApi          an authentication api
   * @param preferences      a local storage for data
   * @param sessionStore     a session store
   * @param clientId         a client id
   * @param context          an android context
   * @param crashReporter    a crash reporter
   * @param appMonitor       a monitor for authentication events
   */
  public TokenAuthenticator(final AuthApi authApi,
                            final PreferencesManager preferences,
                            final TransferAssetsUseCase sessionStore,
                            final String clientId,
                            final Context context,
                            final CrashLogger crashReporter,
                            final AppMonitor appMonitor) {
    this.authApi = authApi;
    this.preferences = preferences;
    this.sessionStore = sessionStore;
    this.clientId = clientId;
    this.context = context;
    this.crashReporter = crashReporter;
    this.appMonitor = appMonitor;
  }

  /**
   * Retries the request with a current or refreshed access token, or logs the user out.
   */
  @SuppressWarnings("ConstantConditions")
  @Override
  public synchronized Request authenticate(final Route route, final Response response) {
    // Every challenge is recorded first, even ones that end in logout.
    appMonitor.onResult(AuthError.AuthenticationChallenge.INSTANCE);
    // Strips a leading case-sensitive "Bearer" and trims, so "Bearer abc" gives "abc". A missing
    // header gives null.
    final String headerToken = response.request().header("Authorization") == null
        ? null : StringsKt.trim((CharSequence) StringsKt.removePrefix(response.request().header("Authorization"), "Bearer")).toString();
    String currentToken = preferences.get(PreferenceValue.Secure.Token.INSTANCE);

    // A refresh is tried only when the failed request carried a token and one is stored. Otherwise
    // control falls to the logout check.
    if (headerToken != null && !StringsKt.isBlank(headerToken) && !StringsKt.isBlank(currentToken)) {
      final String refreshToken = preferences.get(PreferenceValue.Secure.RefreshToken.INSTANCE);
      if (!StringsKt.isBlank(refreshToken)) {
        // A stored token unlike the sent one means it was replaced after this request left, for
        // example by an earlier refresh under this lock. The request is then retried without
        // refreshing again. The comparison ignores case.
        if (!headerToken.equalsIgnoreCase(currentToken)) {
          appMonitor.onResult(AuthError.RetryingRequest.INSTANCE);
          return response.request().newBuilder()
              .header("Authorization", "Bearer " + currentToken)
              .build();
        }
        appMonitor.onResult(AuthError.RefreshingAuthToken.INSTANCE);
        retrofit2.Response<AuthData> tokenResult = null;
        // execute blocks the OkHttp thread. Any exception is logged and reported, and tokenResult
        // stays null, so the failure branch below runs.
        try {
          tokenResult = authApi.refreshToken(new RefreshRequest(refreshToken, clientId, GrantType.REFRESH_TOKEN))
            .execute();
        } catch (Exception e) {
          appMonitor.onError(AuthError.RefreshTokenException.INSTANCE, e);
          crashReporter.log("Refresh token failed");
          crashReporter.recordException(e);
          Timber.Forest.e(e, "Refresh token failed");
        }

        if (tokenResult != null && tokenResult.isSuccessful()) {
          appMonitor.onResult(AuthError.RefreshTokenSuccess.INSTANCE);
          final AuthData newJwt = tokenResult.body();
          // A successful response with a null body records success but returns nothing here, so
          // control falls through to logout.
          if (newJwt != null) {
            String token = newJwt.getToken();
            String refresh = newJwt.getRefreshToken();
            long expiresIn = newJwt.getExpiresIn();
            // All three values are saved before the retry, so later challenges match the new token
            // at the comparison above and retry instead of refreshing.
            preferences.put(token, PreferenceValue.Secure.Token.INSTANCE);
            preferences.put(refresh, PreferenceValue.Secure.RefreshToken.INSTANCE);
            preferences.put(expiresIn, PreferenceValue.Unsecure.TokenExpiration.INSTANCE);
            return response.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
          }
        } else {
          crashReporter.recordException(new IllegalStateException("Failed to refresh token"));
          appMonitor.onResult(AuthError.RefreshTokenFailure.INSTANCE);
        }
      }
    }
    // This is reached with no usable tokens, after a failed refresh or after an empty body.
    // blockingAwait finishes clearing the session before navigation starts.
    if (preferences.isUserAuthorized()) {
      appMonitor.onResult(AuthError.LoggingUserOut.INSTANCE);
      Completable logout = sessionStore.clearSession();
      logout.blockingAwait();
      AppNavigator.openStart(context, null);
    }
    // Null tells OkHttp to stop retrying and hand the challenged response to the caller.
    return null;
  }

}
