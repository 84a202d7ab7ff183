/*
 * Holds the common envelope that Gson fills from a server reply: a message, an error code, a
 * server time in seconds and a typed payload under data. Gson maps the encrypt field by its own
 * field name, since it has no annotation and no getter. The class only exposes reads, and equals,
 * hashCode and toString cover all five fields.
 */
package com.fenririx.android.common.network.bean;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求返回参数基础类
 *
 */
public final class HttpBaseResp<T> {

    @SerializedName("msg")
    private String msg;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("time_unix")
    private long serverSecondTimestamp;

    @SerializedName("data")
    private T data;

    private boolean encrypt;

    public final String getMsg() {
        return msg;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final long getServerSecondTimestamp() {
        return serverSecondTimestamp;
    }

    public final T getData() {
        return data;
    }

    // region Data Object Method

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HttpBaseResp)) return false;

        HttpBaseResp typedOther = (HttpBaseResp) other;
        // Kotlin's areEqual is null-safe, so two replies with null msg or null data still compare
        // equal when the other fields match.
        return (Intrinsics.areEqual(this.msg, typedOther.msg) &&
                this.errorCode == typedOther.errorCode &&
                this.serverSecondTimestamp == typedOther.serverSecondTimestamp &&
                Intrinsics.areEqual(this.data, typedOther.data) &&
                this.encrypt == typedOther.encrypt);
    }

    @Override
    public int hashCode() {
        int result = (this.msg != null) ? this.msg.hashCode() : 0;
        result = 31 * result + this.errorCode;
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does; for example 1 gives 1, and 2^32 also gives 1.
        result = 31 * result + (int) (this.serverSecondTimestamp ^ this.serverSecondTimestamp >>> 32);
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
        result = 31 * result + (this.encrypt ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpBaseResp(msg=" + this.msg + ", errorCode=" + this.errorCode + ", serverSecondTimestamp=" + this.serverSecondTimestamp + ", data=" + this.data + ", encrypt=" + this.encrypt + ")";
    }

    // endregion
}
