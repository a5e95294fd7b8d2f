/*
 * Contract for completing a password reset as one asynchronous Completable call.
 */
package app.auth.reset;

import io.reactivex.Completable;

public interface PasswordResetService {

  Completable resetPassword(String email, String token, String id, String password, String confirmPassword);
}
