/*
 * Contract for objects that render version information as one text string.
 */
package app.libversion;

public interface VersionInfo {
    String describe();
}
