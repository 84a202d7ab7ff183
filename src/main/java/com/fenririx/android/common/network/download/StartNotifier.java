package com.fenririx.android.common.network.download;

import a.e.a.a_2;
import a.e.b.i;
import a.p;

/**
 * Posted to the main thread once a body is available, before any bytes are written.
 */
final class StartNotifier extends i implements a_2 {
    final DownloadListener listener;

    StartNotifier(DownloadListener $receive) {
        super(0);
        this.listener = $receive;
    }

    /**
     * No-op when no listener was given.
     */
    public final void notifyStart() {
        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public Object invoke() {
        this.notifyStart();
        return p.a;
    }
}
