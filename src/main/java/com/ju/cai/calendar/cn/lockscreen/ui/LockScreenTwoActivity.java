/*
 * Concrete lock-screen activity launched by LockScreenReceiver. It sets a container layout and,
 * only on a fresh start, places a LockScreenFragment under the tag "lock_screen". After recreation
 * the fragment manager restores the existing fragment, so no second copy is added.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ju.cai.calendar.cn.R;
import com.pribelio.supercleanmaster.utils.RecordHelper;

import java.util.HashMap;

public final class LockScreenTwoActivity extends BaseLockScreenActivity {
    private HashMap viewCache;
    /**
     * Reuses a fragment already registered under the tag, or creates one. A tagged fragment of
     * another type is treated as absent.
     */
    private final LockScreenFragment findLockScreenFragment() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("lock_screen");
        if (!(fragment instanceof LockScreenFragment)) {
            fragment = null;
        }

        LockScreenFragment lockScreenFragment = (LockScreenFragment)fragment;
        if (lockScreenFragment == null) {
            lockScreenFragment = LockScreenFragment.companion.create();
        }

        return lockScreenFragment;
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lock_screen);
        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the transaction go ahead even after state has been
            // saved, accepting that it may not be restored.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.findLockScreenFragment(), "lock_screen").commitAllowingStateLoss();
        }

        // Counted on every creation, including recreations.
        RecordHelper.recordLockScreenShow();
    }

    @Override
    protected void onResume() {
        try {
            // Any Throwable from the superclass resume is swallowed, so resuming never ends in an
            // exception.
            super.onResume();
        } catch (Throwable ignored) {
        }

    }
}
