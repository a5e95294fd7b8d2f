/*
 * Authentication data access. Token revocation and sign-up complete without a value, while login
 * and email verification each emit one result. A settable auth status is exposed as a StateFlow,
 * so observers always read the latest status.
 */
package auth;

import com.ralrotec.data.network.data.AuthData;
import com.ralrotec.data.network.data.VerifyEmailResponse;
import com.ralrotec.data.repository.auth.AuthStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlinx.coroutines.flow.StateFlow;
public interface AuthRepository {
    Completable revokeToken(String token, String tokenTypeHint);

    Single<AuthData> login(String email, String password, String clientId);

    Single<VerifyEmailResponse> verifyEmail(String email);

    void setAuthStatus(AuthStatus status);

    StateFlow<AuthStatus> observeAuthStatus();

    Completable signUp(String email, String clientId, String captchaKey, String firstName, String lastName, String language, String crypto, String password, String token);
}
