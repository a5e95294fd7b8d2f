/*
 * Declares two no-argument callbacks, one for a session's start and one for its end.
 */
package app.session2;

public interface SessionListener {
  void onSessionStart();

  void onSessionEnd();
}
