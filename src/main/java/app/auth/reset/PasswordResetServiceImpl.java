/*
 * Completes a password reset by bundling the five string arguments into one request object and
 * handing it to the account API, whose Completable is returned unchanged.
 */
package app.auth.reset;

import io.reactivex.Completable;
import com.ralrotec.data.network.data.CompletePasswordResetRequest;

import app.network.api.UserAccountApi;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordResetServiceImpl implements PasswordResetService {

  public final UserAccountApi api;

  public PasswordResetServiceImpl(UserAccountApi api) {
    this.api = api;
  }

  @Override
  public Completable resetPassword(String email, String token, String id, String password, String confirmPassword) {
    // Each argument is checked in order, and a null fails fast with an exception naming that
    // parameter before any request is built.
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
    return api.resetPassword(new CompletePasswordResetRequest(email, token, id, password, confirmPassword));
  }
}
