// Stands in for binaryprefs' BinaryPreferencesBuilder (com.ironz:binaryprefs is not served); only its cache-mode choice is used
package com.ironz.binaryprefs;

public final class BinaryPreferencesBuilder {
    private BinaryPreferencesBuilder() {
    }

    /** LAZY reads a value from storage on first access, EAGER loads every value up front. */
    public enum MemoryCacheMode {
        LAZY,
        EAGER
    }
}
