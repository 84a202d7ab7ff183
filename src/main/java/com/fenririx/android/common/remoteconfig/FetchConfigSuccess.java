/*
 * Handles a fetched config on the main thread. It clears the busy flag, saves the config, starts
 * the policy file download, and then reports true with the new config.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.functions.Function2;

import com.fenririx.android.common.network.download.FileDownloader;

import io.reactivex.functions.Consumer;

final class FetchConfigSuccess implements Consumer<CommonConfig> {
    Function2 onResult;

    /**
     * 配置拉取成功回调
     *
     * @param response 公共配置服务端配置值
     */
    @Override
    public final void accept(CommonConfig response) {
        CommonConfigManager.setQueryingCommonConfig(CommonConfigManager.INSTANCE, false);
        CommonConfigManager.saveConfig(CommonConfigManager.INSTANCE, response);
        // Mask 8 drops the listener, so the download reports to no one. The file goes to <cache
        // dir>/privacypolicy_<version>.html and is not fetched again if it already exists.
        FileDownloader.downloadWithDefaults(FileDownloader.INSTANCE, response.getUrl(), CommonConfigManager.getCacheDirectoryOf(CommonConfigManager.INSTANCE), CommonConfigManager.INSTANCE.getPolicyFilePath(response.getVersion(), false), null, 8, null);
        Function2 callBack = onResult;
        if (callBack != null) {
            callBack.invoke(true, response);
        }
    }
}
