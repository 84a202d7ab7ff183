/*
 * Reports one progress step on the main thread. The whole percent comes from the byte count copied
 * at posting time and the known content length. When the percent reaches 100, it also finishes the
 * download by clearing the downloading flag and passing the absolute path to onComplete.
 */
package com.fenririx.android.common.network.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import java.io.File;

final class ProgressNotifier extends Lambda implements Function0 {
    final DownloadListener listener;
    final Ref.LongRef progress;
    final long contentLength;
    final File file;

    ProgressNotifier(DownloadListener listener, Ref.LongRef progress, long contentLength, File file) {
        super(0);
        this.listener = listener;
        // A copy of the count at posting time, so only the notifier of the last chunk sees 100.
        this.progress = new Ref.LongRef();
        this.progress.element = progress.element;
        this.contentLength = contentLength;
        this.file = file;
    }

    public final void notifyProgress() {
        DownloadListener listener = this.listener;
        if (listener != null) {
            // Multiplies before dividing so small fractions are not lost to integer division. The
            // product is a long, so only bodies above about 92 petabytes could overflow it.
            listener.onProgress((int) (100 * progress.element / this.contentLength));
        }

        // Computed again here, so the flag is cleared at 100 even when the listener is null.
        if ((int) (100 * progress.element / this.contentLength) == 100) {
            FileDownloader.setDownloading(FileDownloader.INSTANCE, false);
            listener = this.listener;
            if (listener != null) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
                listener.onComplete(absolutePath);
            }
        }

    }

    @Override
    public Object invoke() {
        this.notifyProgress();
        return Unit.INSTANCE;
    }
}
