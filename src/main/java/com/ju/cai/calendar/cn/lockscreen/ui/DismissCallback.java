/*
 * Keyguard-dismissal callback passed by BaseLockScreenActivity.dismissKeyguard. Each outcome
 * (cancelled, error, succeeded) runs the default handling and is then only logged at debug level
 * through Timber.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.app.KeyguardManager;

import timber.log.Timber;

public final class DismissCallback extends KeyguardManager.KeyguardDismissCallback {

    DismissCallback() {
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
        Timber.d("onDismissCancelled");
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        Timber.d("onDismissError");
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        Timber.d("onDismissSucceeded");
    }
}
