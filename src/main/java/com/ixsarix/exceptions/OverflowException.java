package com.ixsarix.exceptions;

/**
 * Checked exception whose constructors pass their arguments straight to Exception unchanged.
 */
public class OverflowException extends Exception {
    public OverflowException() {
    }

    public OverflowException(String detailMessage) {
        super(detailMessage);
    }

    public OverflowException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public OverflowException(Throwable throwable) {
        super(throwable);
    }

}
