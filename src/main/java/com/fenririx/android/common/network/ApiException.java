/*
 * Error raised for responses with a non-zero error code; it keeps the code and the server message.
 */
package com.fenririx.android.common.network;

public class ApiException extends Exception {
    private final int errorCode;
    private final String message;

    public ApiException(int errorCode, String msg) {
        // Example: code 1001 and msg "expired" give the message "ApiException errorCode = 1001 msg
        // = expired " with a trailing space.
        super("ApiException errorCode = " + errorCode + " msg = " + msg + " ");
        this.errorCode = errorCode;
        this.message = msg;
    }
}
