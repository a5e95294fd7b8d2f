/*
 * Boolean-valued Executable reporting whether fingerprint unlock can be used.
 */
package app.biometric;

import task.Executable;

public interface TouchIdAvailability extends Executable<Boolean> {
}
