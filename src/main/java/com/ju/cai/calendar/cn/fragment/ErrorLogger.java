package com.ju.cai.calendar.cn.fragment;

import io.reactivex.functions.Consumer;

/**
 * Serves as WifiFragment's doOnError hook and as the poll's error callback. It only prints the
 * error.
 */
final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger instance = new ErrorLogger();

    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
