/*
 * Declares two constructors: a long form that adds device and error values, and a short form. The
 * class declares no fields.
 */
package app.model;

public class SessionParams {
    public SessionParams(String accessToken, String refreshToken, String userId, String sessionId,
                         String deviceId, String device, boolean active,
                         int error, int invalidCredentials) {}

    public SessionParams(String accessToken, String refreshToken,
                         String userId, String sessionId, boolean active) {}
}
