package com.ju.cai.calendar.cn.utils;

import io.reactivex.n;
import io.reactivex.s;
import io.reactivex.t;

public class SchedulerUtils {

  private static s schedule(n upstream) {
    return upstream.subscribeOn(io.reactivex.h.a_2.b()).unsubscribeOn(io.reactivex.h.a_2.b())
        .observeOn(io.reactivex.android.b.a_2.a());
  }

  public static <T> t<T, T> schedulersTransformer() {
    return upstream -> schedule(upstream);
  }
}
