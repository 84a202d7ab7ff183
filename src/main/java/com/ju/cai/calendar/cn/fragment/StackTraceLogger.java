/*
 * Error callback for WifiFragment's coin info request; each failure is only printed, with nothing
 * retried or shown.
 */
package com.ju.cai.calendar.cn.fragment;

import io.reactivex.functions.Consumer;

final class StackTraceLogger implements Consumer<Throwable> {
    public static final StackTraceLogger instance = new StackTraceLogger();

    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
