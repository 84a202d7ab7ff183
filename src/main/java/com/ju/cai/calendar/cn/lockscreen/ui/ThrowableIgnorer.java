package com.ju.cai.calendar.cn.lockscreen.ui;

import io.reactivex.c.f;

/**
 * Discards every throwable passed to it.
 */
final class ThrowableIgnorer<T> implements f<Throwable> {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer<>();

    @Override
    public final void a(Throwable throwable) {
    }
}
