package com.ralrotec.ui.security.code.domain;

/**
 * The verification code the user entered has expired; its message is the text shown for it.
 */
public final class CodeHasExpiredException extends RuntimeException {
    public CodeHasExpiredException(String message) {
        super(message);
    }
}
