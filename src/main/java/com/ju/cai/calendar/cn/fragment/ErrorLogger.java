package com.ju.cai.calendar.cn.fragment;

import io.reactivex.functions.Consumer;

/**
 * Serves as WifiFragment's doOnError hook. It only prints the error and does not stop it.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger instance = new ErrorLogger();

    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
