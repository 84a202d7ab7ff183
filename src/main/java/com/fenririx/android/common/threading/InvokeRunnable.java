/*
 * Adapts a Kotlin no-argument function to Runnable so Java executors can run it; the Unit result
 * is dropped.
 */
package com.fenririx.android.common.threading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    private final Function0<Unit> action;

    InvokeRunnable(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
