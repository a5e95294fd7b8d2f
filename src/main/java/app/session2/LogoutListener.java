package app.session2;

import java.io.IOException;

/**
 * Interface to be implemented by a subscriber to be logged out.
 */
public interface LogoutListener {

  /**
   * Signals that the user should be logged out.
   *
   * @throws IOException in case of errors.
   */
  void onLogout() throws IOException;
}
