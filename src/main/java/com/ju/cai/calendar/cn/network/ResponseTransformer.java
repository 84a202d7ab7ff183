/*
 * Transformer for compose() that unwraps each BaseResponse in a stream through ResponseMapper. A
 * success reply emits its data, and a nonzero error code ends the stream with an ApiException.
 */
package com.ju.cai.calendar.cn.network;

import kotlin.jvm.internal.Intrinsics;

import com.ju.cai.calendar.cn.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ResponseTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {


  @Override
  public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
    Intrinsics.checkParameterIsNotNull(upstream, "upstream");
    Observable observable = upstream.flatMap(ResponseMapper.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(observable, "upstream.flatMap { respo\u2026)\n            }\n        }");
    return observable;
  }
}
