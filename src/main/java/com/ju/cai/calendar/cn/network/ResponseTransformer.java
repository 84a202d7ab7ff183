package com.ju.cai.calendar.cn.network;

import a.e.b.h;

import com.ju.cai.calendar.cn.model.BaseResponse;

import io.reactivex.n;
import io.reactivex.s;
import io.reactivex.t;

/**
 * Unwraps a stream of BaseResponse into its data. A non-zero error code ends the stream with an
 * ApiException.
 */
public final class ResponseTransformer<T> implements t<BaseResponse<T>, T> {


  @Override
  public s<T> apply(n<BaseResponse<T>> upstream) {
    h.b(upstream, "upstream");
    n observable = upstream.flatMap(ResponseMapper.INSTANCE);
    h.a(observable, "upstream.flatMap { respo\u2026)\n            }\n        }");
    return (s) observable;
  }
}
