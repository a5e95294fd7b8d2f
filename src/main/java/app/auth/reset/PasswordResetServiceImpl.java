package app.auth.reset;

import com.ralrotec.data.network.data.CompletePasswordResetRequest;

import app.network.api.UserAccountApi;

import t00.f_2;

public final class PasswordResetServiceImpl implements PasswordResetService {

  public final UserAccountApi api;

  public PasswordResetServiceImpl(UserAccountApi api) {
    this.api = api;
  }

  @Override
  public hz.a_2 resetPassword(String email, String token, String id, String password, String confirmPassword) {
    f_2.e(email, "email");
    f_2.e(token, "token");
    f_2.e(id, "id");
    f_2.e(password, "password");
    f_2.e(confirmPassword, "confirmPassword");
    // Both passwords are forwarded exactly as given. Nothing here checks that they match or follow
    // any password rule.
    return hz.a_2.wrap(api.resetPassword(new CompletePasswordResetRequest(email, token, id, password, confirmPassword)));
  }
}
