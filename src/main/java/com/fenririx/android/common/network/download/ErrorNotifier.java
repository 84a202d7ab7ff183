package com.fenririx.android.common.network.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.File;

/**
 * Posted to the main thread when a download ends without a progress report to complete it: the
 * target file exists or cannot be created, the server sends no body or no length, or the copy
 * fails. A file that is there counts as complete; otherwise the listener gets onError.
 */
final class ErrorNotifier extends Lambda implements Function0 {
    final DownloadListener listener;
    final String path;

    ErrorNotifier(DownloadListener listener, String path) {
        super(0);
        this.listener = listener;
        this.path = path;
    }

    /**
     * Clears the downloading flag before calling the listener. The listener may be null.
     */
    public final void notifyFailure() {
        FileDownloader.setDownloading(FileDownloader.INSTANCE, false);
        DownloadListener listener = this.listener;
        if (listener != null) {
            if (new File(this.path).exists()) {
                listener.onComplete(this.path);
            } else {
                listener.onError();
            }
        }

    }

    @Override
    public Object invoke() {
        this.notifyFailure();
        return Unit.INSTANCE;
    }
}
