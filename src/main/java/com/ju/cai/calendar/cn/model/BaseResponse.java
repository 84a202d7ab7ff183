/*
 * Gson model for a server response envelope: a payload of type T, an error code, a message and a
 * Unix timestamp, with value equality over all four fields. The no-argument constructor goes
 * through the masked constructor to produce a response with every field at its default, which Gson
 * can use when building instances.
 */
package com.ju.cai.calendar.cn.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BaseResponse<T> {

  @SerializedName("data")
  private T data;

  @SerializedName("error_code")
  private int errorCode;

  @SerializedName("result_message")
  private String resultMessage;

  /**
   * The timestamp has no getter here; it takes part only in toString, hashCode and equals.
   */
  @SerializedName("time_unix")
  private long timeUnix;

  public final T getData() {
    return this.data;
  }

  public final int getErrorCode() {
    return this.errorCode;
  }

  public final String getResultMessage() {
    return this.resultMessage;
  }

  public BaseResponse(T data, int errorCode, String resultMessage, long timeUnix) {
    this.data = data;
    this.errorCode = errorCode;
    this.resultMessage = resultMessage;
    this.timeUnix = timeUnix;
  }

  // Each set bit of mask replaces the matching argument with its default value
  public BaseResponse(Object data, int errorCode, String resultMessage, long timeUnix, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : (T) data, (mask & 2) != 0 ? 0 : errorCode, (mask & 4) != 0 ? null : resultMessage, (mask & 8) != 0 ? 0L : timeUnix);
  }

  public BaseResponse() {
    // Mask 15 sets all four bits, so data and message are null and both numbers are zero.
    this(null, 0, null, 0L, 15, null);
  }

  @Override
  public String toString() {
    return "BaseResponse(data=" + this.data + ", errorCode=" + this.errorCode + ", resultMessage=" + this.resultMessage + ", timeUnix=" + this.timeUnix + ")";
  }

  @Override
  public int hashCode() {
    T data = this.data;
    // Combines the fields in declaration order with multiplier 31; a null data or message
    // contributes 0.
    int result = ((data != null ? data.hashCode() : 0) * 31 + this.errorCode) * 31;
    String resultMessage = this.resultMessage;
    result = (result + (resultMessage != null ? resultMessage.hashCode() : 0)) * 31;
    long timeUnix = this.timeUnix;
    // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half.
    return result + (int) (timeUnix ^ timeUnix >>> 32);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BaseResponse) {
        BaseResponse response = (BaseResponse) other;
        if (Intrinsics.areEqual(this.data, response.data) && this.errorCode == response.errorCode && Intrinsics.areEqual(this.resultMessage, response.resultMessage) && this.timeUnix == response.timeUnix) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

}
