/*
 * Supplies a transformer that, applied with compose, subscribes and disposes on the io scheduler
 * and delivers results on the Android main thread.
 */
package com.ju.cai.calendar.cn.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class SchedulerUtils {

  private static ObservableSource schedule(Observable upstream) {
    return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  public static <T> ObservableTransformer<T, T> schedulersTransformer() {
    return upstream -> schedule(upstream);
  }
}
