package com.ju.cai.calendar.cn.network;

import a.e.b.h;

import com.ju.cai.calendar.cn.model.BaseResponse;

import io.reactivex.c.g;
import io.reactivex.n;

final class ResponseMapper<T, R> implements g {

  public static final ResponseMapper INSTANCE = new ResponseMapper();


  public final n<T> mapResponse(BaseResponse<T> response) {
    h.b(response, "response");
    // Zero is the only success code. Any other value, negative included, fails the stream.
    if (response.getErrorCode() != 0) {
      int errorCode = response.getErrorCode();
      String resultMessage = response.getResultMessage();
      // A null message becomes empty, so the exception always has text.
      if (resultMessage == null) {
        resultMessage = "";
      }
      return n.error(new ApiException(errorCode, resultMessage));
    }
    return n.just(response.getData());
  }

  @Override
  public Object apply(Object t) {
    return mapResponse((BaseResponse<T>) t);
  }


}
