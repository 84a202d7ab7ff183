/*
 * Executor that posts each task to the main-looper Handler, so tasks run later on the main thread,
 * even when they are submitted from it.
 */
package com.fenririx.android.common.threading;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    @Override
    public final void execute(Runnable task) {
        ThreadUtils.getMainHandler().post(task);
    }
}
