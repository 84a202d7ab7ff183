package com.ju.cai.calendar.cn.fragment;

import io.reactivex.c.f;

/**
 * Serves as the error callback of WifiFragment's coin query. It only prints the stack trace.
 */
final class StackTraceLogger<T> implements f<Throwable> {
    public static final StackTraceLogger instance = new StackTraceLogger();

    public final void a(Throwable it) {
        it.printStackTrace();
    }
}
