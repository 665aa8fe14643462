/*
 * An unchecked exception that records which database callback failed, as a checked int code,
 * together with the original cause that getCause returns.
 */
package app.db;

import checks.EnumChecks;

public final class CallbackException extends RuntimeException {
    public final int callbackName;
    public final Throwable cause;

    public CallbackException(int callbackName, Throwable cause) {
        super(cause);
        EnumChecks.checkValue(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
