package com.ju.cai.calendar.cn.lockscreen.ui;

import android.app.KeyguardManager;

import timber.log.Timber;

/**
 * Only logs each outcome. The slide handler finishes the activity right after requesting
 * dismissal, whatever the result.
 */
public final class DismissCallback extends KeyguardManager.KeyguardDismissCallback {

    DismissCallback() {
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
        Timber.a("onDismissCancelled");
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        Timber.a("onDismissError");
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        Timber.a("onDismissSucceeded");
    }
}
