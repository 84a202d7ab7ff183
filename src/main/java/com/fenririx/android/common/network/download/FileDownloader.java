/*
 * Downloads a URL into dir/fileName. download checks the directory and target, then enqueues a
 * Retrofit call whose DownloadCallback moves the reply to a background thread. There,
 * writeResponseToFile copies the body in 1 KB chunks and posts start, progress and end notices to
 * the main thread. A static volatile isDownloading flag is set once a download begins and cleared
 * on each path that ends it. The static accessors let the helper classes in this package reach the
 * private writer and the flag.
 */
package com.fenririx.android.common.network.download;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.fenririx.android.common.network.RetrofitFactory;
import com.fenririx.android.common.threading.FileUtils;
import com.fenririx.android.common.threading.ThreadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 下载文件
 *
 */
public final class FileDownloader {

    public static final FileDownloader INSTANCE = new FileDownloader();
    /**
     * Built with createRetrofit(null) during class initialization, so the first use of INSTANCE or
     * of any static method creates the Retrofit service.
     */
    private static final DownloadApiService downloadApi = RetrofitFactory.INSTANCE.createRetrofit(null).create(DownloadApiService.class);

    /**
     * Volatile because it is written from the caller's thread, the background writer and the
     * main-thread notifiers.
     */
    private static volatile boolean isDownloading = false;

    private FileDownloader() {
    }

    // Default-argument entry point: bit 8 of the mask drops the listener
    public static void downloadWithDefaults(FileDownloader downloader, String url, String dir, String fileName, DownloadListener downloadListener, int mask, Object handler) {
        downloader.download(url, dir, fileName, (mask & 8) != 0 ? null : downloadListener);
    }

    /**
     * Static bridge so DownloadCallback can reach the private writer; it runs on the calling
     * thread, which is a background thread when called from DownloadCallback.
     */
    public static final void writeResponseTo(FileDownloader downloader, Response response, File file, DownloadListener downloadListener) {
        downloader.writeResponseToFile(response, file, downloadListener);
    }

    public static final void setDownloading(FileDownloader downloader, boolean downloading) {
        isDownloading = downloading;
    }

    private final void writeResponseToFile(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        ResponseBody responseBody = response.body();
        // With no file or no body (an HTTP error) the flag is cleared and the listener gets onError.
        if (file != null && responseBody != null) {
            ThreadUtils.runOnMainThread(new StartNotifier(downloadListener));

            // A mutable holder lets the running byte count be handed to each ProgressNotifier,
            // which copies its value.
            Ref.LongRef progress = new Ref.LongRef();
            progress.element = 0;

            OutputStream output = null;
            InputStream input = responseBody.byteStream();
            // contentLength is -1 when the server sends no length; any value of zero or less turns
            // off per-chunk progress.
            long contentLength = responseBody.contentLength();

            try {
                output = new FileOutputStream(file);
                byte[] dataArr = new byte[1024];

                while (true) {
                    int readCount = input.read(dataArr);
                    if (readCount == -1) {
                        break;
                    }

                    output.write(dataArr, 0, readCount);
                    // Each ProgressNotifier copies the total written when it is posted.
                    progress.element += readCount;

                    // Without a known length there is no percent; completion comes after the loop.
                    if (contentLength > 0) {
                        // Example: if a 2500-byte body arrives in reads of 1024, 1024 and 452
                        // bytes, the notices carry 1024*100/2500=40, 2048*100/2500=81 and
                        // 2500*100/2500=100. The last one triggers onComplete.
                        ThreadUtils.runOnMainThread(new ProgressNotifier(downloadListener, progress, contentLength, file));
                    }
                }
                // With an unknown length, ErrorNotifier finds the written file and reports
                // onComplete rather than onError.
                if (contentLength <= 0) {
                    ThreadUtils.runOnMainThread(new ErrorNotifier(downloadListener, file.getAbsolutePath()));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Thrown when the file cannot be opened for writing; ErrorNotifier then reports
                // according to whether the file exists.
                ThreadUtils.runOnMainThread(new ErrorNotifier(downloadListener, file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
                // A partial file is removed, so the listener gets onError and a retry downloads again.
                file.delete();
                ThreadUtils.runOnMainThread(new ErrorNotifier(downloadListener, file.getAbsolutePath()));
            } finally {
                // The flag is cleared here once the copy loop ends, whatever the outcome, as well
                // as in ProgressNotifier.
                isDownloading = false;

                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Closing the body stream also releases the HTTP connection behind it, even when
                // the output file never opened.
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            isDownloading = false;
            // String.valueOf keeps a null file from throwing; with a null file, ErrorNotifier
            // tests a path made of the text null.
            ThreadUtils.runOnMainThread(new ErrorNotifier(downloadListener, String.valueOf(file)));
        }
    }

    public final void download(String url, String dir, String fileName, DownloadListener downloadListener) {
        // region Check Destination Directory And File Name
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(dir, "dir");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        // Returns with no listener callback when the directory is not ready, leaving the flag as
        // it was.
        if (!FileUtils.isDirectoryReady(dir)) {
            return;
        }
        // endregion

        // region Create Save File
        String saveFilePath = dir + File.separator + fileName;
        isDownloading = true;
        File saveFile = new File(saveFilePath);
        // An existing target is not downloaded again, and ErrorNotifier reports onComplete with
        // its path. A file that cannot be created gets onError.
        if (FileUtils.isFileExisting(saveFile) || !FileUtils.isFileCreatable(saveFile)) {
            ThreadUtils.runOnMainThread(new ErrorNotifier(downloadListener, saveFilePath));
            return;
        }
        // endregion

        downloadApi.downloadFile(url)
                .enqueue(new DownloadCallback(saveFile, downloadListener));
    }

}
