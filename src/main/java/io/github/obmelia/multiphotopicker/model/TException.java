/*
 * Checked exception whose message and detailMessage both hold the TExceptionType's string value,
 * so both accessors return the same text.
 */
package io.github.obmelia.multiphotopicker.model;

public class TException extends Exception {
    String detailMessage;

    public TException(TExceptionType exceptionType) {
        super(exceptionType.getStringValue());
        this.detailMessage = exceptionType.getStringValue();
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
