/*
 * Runs Kotlin functions off or on the main thread. Background work goes to one shared
 * single-thread executor; main-thread work goes through MainThreadExecutor, which posts to the
 * main-looper Handler.
 */
package com.fenririx.android.common.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreadUtils {
    /**
     * One worker thread, so background tasks run one at a time in submission order.
     */
    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Executor mainExecutor = MainThreadExecutor.INSTANCE;

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final void runInBackground(Function0<Unit> f) {
        backgroundExecutor.execute(new InvokeRunnable(f));
    }

    public static final void runOnMainThread(Function0<Unit> f) {
        mainExecutor.execute(new InvokeRunnable(f));
    }
}
