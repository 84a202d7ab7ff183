/*
 * Receives the outcome of one enqueued Retrofit download call for a given target file and hands
 * each outcome to a thread. A failed call clears the shared downloading flag and reports onError
 * on the main thread. A response is passed to FileDownloader on a background thread, and
 * FileDownloader posts its own start, progress and completion notices. With a null listener, only
 * the flag change and the file write happen.
 */
package com.fenririx.android.common.network.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.fenririx.android.common.threading.ThreadUtils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadCallback implements Callback<ResponseBody> {

    final File file;
    final DownloadListener listener;

    DownloadCallback(File file, DownloadListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");

        // The helpers are Kotlin Function0 objects so they can be passed to ThreadUtils; invoke
        // returns Unit as that interface requires.
        class FailureHandler extends Lambda implements Function0 {
            FailureHandler() {
                super(0);
            }

            public final void execute() {
                FileDownloader.setDownloading(FileDownloader.INSTANCE, false);
                DownloadListener listener = DownloadCallback.this.listener;
                if (listener != null) {
                    listener.onError();
                }

            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }
        }

        ThreadUtils.runOnMainThread(new FailureHandler());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");

        class ResponseWriter extends Lambda implements Function0 {
            ResponseWriter() {
                super(0);
            }

            public final void execute() {
                FileDownloader.writeResponseTo(FileDownloader.INSTANCE, response, DownloadCallback.this.file, DownloadCallback.this.listener);
            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }
        }

        // Copying the body uses blocking stream reads, so it runs off the main thread. This path
        // is also reached for HTTP error codes, where body() is null and the writer reports
        // onError.
        ThreadUtils.runInBackground(new ResponseWriter());

    }
}
