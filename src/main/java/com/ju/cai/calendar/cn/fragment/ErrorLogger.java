package com.ju.cai.calendar.cn.fragment;

import io.reactivex.c.f;

/**
 * Serves as WifiFragment's doOnError hook. It only prints the error and does not stop it.
 */
final class ErrorLogger<T> implements f<Throwable> {
    public static final ErrorLogger instance = new ErrorLogger();

    public final void a(Throwable it) {
        it.printStackTrace();
    }
}
