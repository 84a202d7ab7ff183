/*
 * Checked exception for a failed API reply, built from the server's error code and message; the
 * message must not be null.
 */
package com.ju.cai.calendar.cn.network;

import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception{

    private final int errorCode;

    private final String message;

    public ApiException(int errorCode, String msg) {
        super("Api errorCode = " + errorCode + " msg = " + msg + " ");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.errorCode = errorCode;
        this.message = msg;

    }
}
