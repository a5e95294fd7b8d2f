package app.auth.reset;

public interface PasswordResetService {

  /**
   * Takes the new password twice, once as entered and once as confirmed, and sends both in one
   * request.
   */
  hz.a_2 resetPassword(String email, String token, String id, String password, String confirmPassword);
}
