/*
 * Turns a BaseResponse envelope into an Observable of its data when the error code is zero. Any
 * other code gives an error Observable carrying an ApiException, with a null message replaced by
 * an empty one.
 */
package com.ju.cai.calendar.cn.network;

import kotlin.jvm.internal.Intrinsics;

import com.ju.cai.calendar.cn.model.BaseResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class ResponseMapper<T, R> implements Function {

  public static final ResponseMapper INSTANCE = new ResponseMapper();


  public final Observable<T> mapResponse(BaseResponse<T> response) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    if (response.getErrorCode() != 0) {
      int errorCode = response.getErrorCode();
      String resultMessage = response.getResultMessage();
      if (resultMessage == null) {
        resultMessage = "";
      }
      return Observable.error(new ApiException(errorCode, resultMessage));
    }
    return Observable.just(response.getData());
  }

  @Override
  public Object apply(Object t) {
    // Raw Function bridge that lets the shared INSTANCE be passed to flatMap; the input is cast
    // unchecked to BaseResponse.
    return mapResponse((BaseResponse<T>) t);
  }


}
