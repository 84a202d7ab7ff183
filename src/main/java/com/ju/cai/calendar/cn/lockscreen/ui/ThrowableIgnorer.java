/*
 * RxJava error consumer that discards every Throwable, so a failing stream ends quietly instead of
 * raising an unhandled-error exception.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import io.reactivex.functions.Consumer;

final class ThrowableIgnorer implements Consumer<Throwable> {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
