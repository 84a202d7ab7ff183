package com.fenririx.android.common.network.download;

import a.e.a.a_2;
import a.e.b.i;
import a.p;

/**
 * Posted to the main thread when the target file exists or cannot be created.
 */
final class ErrorNotifier extends i implements a_2 {
    final DownloadListener listener;
    final String path;

    ErrorNotifier(DownloadListener $receive, String $path) {
        super(0);
        this.listener = $receive;
        this.path = $path;
    }

    /**
     * Clears the downloading flag before calling the listener. The listener may be null.
     */
    public final void notifyFailure() {
        FileDownloader.setDownloading(FileDownloader.INSTANCE, false);
        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onComplete(this.path);
        }

    }

    @Override
    public Object invoke() {
        this.notifyFailure();
        return p.a;
    }
}
