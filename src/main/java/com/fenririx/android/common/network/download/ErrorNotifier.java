package com.fenririx.android.common.network.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Posted to the main thread when the target file exists or cannot be created.
 */
final class ErrorNotifier extends Lambda implements Function0 {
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
        return Unit.INSTANCE;
    }
}
