// Stands in for binaryprefs' EncryptionException (com.ironz:binaryprefs is not served): thrown when a key or value cannot be encrypted or decrypted
package com.ironz.binaryprefs.exception;

public final class EncryptionException extends RuntimeException {
    public EncryptionException(String message) {
        super(message);
    }
}
