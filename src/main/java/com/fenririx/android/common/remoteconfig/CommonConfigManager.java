/*
 * Fetches the common remote config, keeps the last fetched value in a parcelable key-value store
 * and serves it to callers. When nothing is cached, it falls back to an empty default with version
 * 0. fetchConfig sets a static busy flag, runs the request on the io scheduler and delivers the
 * result to FetchConfigSuccess or FetchConfigError on the main thread. Both consumers clear the
 * flag through setQueryingCommonConfig. The success path also saves the config and starts
 * downloading the policy file into the cache directory.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;

import android.content.Context;

import com.fenririx.android.common.CommonContext;
import com.fenririx.android.common.network.HttpResultTransformer;
import com.fenririx.android.common.storage.KvStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class CommonConfigManager {

    public static final CommonConfigManager INSTANCE = new CommonConfigManager();
    /**
     * Lazy, so the store is opened on the first read or save rather than when the class loads.
     */
    private static final Lazy kvDelegate;
    private static final CompositeDisposable disposables;
    /**
     * Cleared only by the result consumers through setQueryingCommonConfig, never inside
     * fetchConfig.
     */
    private static boolean isQueryCommonConfig;
    private static CommonConfig defaultCommonConfig;

    private CommonConfigManager() {
    }

    private final KvStore getKv() {
        return (KvStore) kvDelegate.getValue();
    }

    private final String getCacheDirectory() {
        StringBuilder builder = new StringBuilder();
        Context context = CommonContext.INSTANCE.getContext();
        File filesDir = context != null ? context.getFilesDir() : null;
        // With no context the path starts with the text null, giving null/RemoteConfigCache.
        return builder.append(filesDir != null ? filesDir.getAbsolutePath() : null).append(File.separator).append("RemoteConfigCache").toString();
    }

    private final void saveConfig(CommonConfig config) {
        if (config != null) {
            INSTANCE.getKv().putParcelable("KEY_COMMON_REMOTE_CONFIG", config);
        }

    }

    private final CommonConfig loadCachedConfig() {
        return this.getKv().getParcelable("KEY_COMMON_REMOTE_CONFIG", CommonConfig.class);
    }

    public final CommonConfig getConfig() {
        CommonConfig cachedConfig = this.loadCachedConfig();
        // The default is the same shared object on every call.
        return cachedConfig == null ? defaultCommonConfig : cachedConfig;
    }

    /**
     * 拉取公共配置. Does nothing while a fetch is running; onResult gets (true, fetched config) or
     * (false, cached or default config) on the main thread.
     */
    public final void fetchConfig(CommonConfigReq req, Function2<Boolean, CommonConfig, Unit> onResult) {
        if (isQueryCommonConfig) {
            return;
        }
        isQueryCommonConfig = true;
        FetchConfigSuccess success = new FetchConfigSuccess();
        success.onResult = onResult;
        FetchConfigError error = new FetchConfigError();
        error.onResult = onResult;
        // HttpResultTransformer turns the HttpBaseResp stream into its CommonConfig payload before
        // the consumers receive it.
        disposables.add(CommonConfigApi.INSTANCE.queryCommonConfig(req)
                .compose(new HttpResultTransformer<CommonConfig>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error));
    }

    public final String getPolicyFilePath(int version, boolean isPrefixedWithRoot) {
        String prefix = isPrefixedWithRoot ? this.getCacheDirectory() + File.separator : "";
        // Example: version 3 gives privacypolicy_3.html, or <cache dir>/privacypolicy_3.html when
        // prefixed with the root. FetchConfigSuccess uses the short form as the file name inside
        // the cache directory.
        return new StringBuilder().append(prefix).append("privacypolicy_").append(version).append(".html").toString();
    }

    static {
        // The default has an empty url and version 0, and getConfig returns it until a fetched
        // config has been saved.
        kvDelegate = LazyKt.lazy(KvFactory.INSTANCE);
        disposables = new CompositeDisposable();
        defaultCommonConfig = new CommonConfig("", 0);
    }

    public static final String getCacheDirectoryOf(CommonConfigManager manager) {
        return manager.getCacheDirectory();
    }

    public static final void saveConfig(CommonConfigManager manager, CommonConfig config) {
        manager.saveConfig(config);
    }

    public static final void setQueryingCommonConfig(CommonConfigManager manager, boolean querying) {
        isQueryCommonConfig = querying;
    }
}
