// Stands in for binaryprefs' FileOperationException (com.ironz:binaryprefs is not served): thrown when a preference file cannot be read or written
package com.ironz.binaryprefs.exception;

public final class FileOperationException extends RuntimeException {
    public FileOperationException(Throwable cause) {
        super(cause);
    }
}
