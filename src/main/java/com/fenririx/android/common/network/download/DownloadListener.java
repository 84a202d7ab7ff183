/*
 * Callbacks for one download's start, percent progress from 0 to 100, saved path and failure.
 */
package com.fenririx.android.common.network.download;

/**
 * 文件下载状态回调
 *
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError();
}
