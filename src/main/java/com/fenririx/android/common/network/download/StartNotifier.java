/*
 * Calls onStart on the main thread just before a response body is copied to the file, and does
 * nothing for a null listener. FileDownloader posts it once per response that has a body.
 */
package com.fenririx.android.common.network.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class StartNotifier extends Lambda implements Function0 {
    final DownloadListener listener;

    StartNotifier(DownloadListener listener) {
        super(0);
        this.listener = listener;
    }

    public final void notifyStart() {
        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public Object invoke() {
        this.notifyStart();
        return Unit.INSTANCE;
    }
}
