// Stands in for binaryprefs' PreferencesInitializationException (com.ironz:binaryprefs is not served): thrown when the preferences cannot be created
package com.ironz.binaryprefs.exception;

public final class PreferencesInitializationException extends RuntimeException {
    public PreferencesInitializationException(String message) {
        super(message);
    }
}
