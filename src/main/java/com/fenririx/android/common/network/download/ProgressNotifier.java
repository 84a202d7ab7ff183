package com.fenririx.android.common.network.download;

import a.e.a.a_2;
import a.e.b.h;
import a.e.b.i;
import a.e.b.m;
import a.p;

import java.io.File;

/**
 * Posted to the main thread after each chunk is written.
 */
final class ProgressNotifier extends i implements a_2 {
    final DownloadListener listener;
    final m.a_2 progress;
    final long contentLength;
    final File file;

    ProgressNotifier(DownloadListener $receive, m.a_2 $progress, long $contentLength, File $file) {
        super(0);
        this.listener = $receive;
        this.progress = $progress;
        this.contentLength = $contentLength;
        this.file = $file;
    }

    /**
     * Percent uses integer division: 1000 of 3000 bytes gives 33.
     */
    public final void notifyProgress() {
        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onProgress((int) (100 * progress.a / this.contentLength));
        }

        // Completion is reported only when the percent computes to exactly 100. This clears the
        // flag and passes the absolute path.
        if ((int) (100 * progress.a / this.contentLength) == 100) {
            FileDownloader.setDownloading(FileDownloader.INSTANCE, false);
            listener = this.listener;
            if (listener != null) {
                String absolutePath = file.getAbsolutePath();
                h.a(absolutePath, "file.absolutePath");
                listener.onComplete(absolutePath);
            }
        }

    }

    @Override
    public Object invoke() {
        this.notifyProgress();
        return p.a;
    }
}
