package com.fenririx.android.common.remoteconfig;

import a.d_2;
import a.e.a.a_2;
import a.e.b.l;
import a.e.b.n;
import a.e_2;
import a.h.e;

import android.content.Context;
import android.os.Parcelable;

import com.fenririx.android.common.CommonContext;
import com.fenririx.android.common.storage.KvStore;

import io.reactivex.a.b_2;

import java.io.File;

public final class CommonConfigManager {

    public static final CommonConfigManager INSTANCE = new CommonConfigManager();
    /**
     * Read by getKv2 alongside kvDelegate.
     */
    static final e[] delegatedProperties;
    private static final d_2 kvDelegate;
    private static final b_2 disposables;
    private static boolean isQueryCommonConfig;
    private static CommonConfig defaultCommonConfig;

    private CommonConfigManager() {
    }

    /**
     * Returns the store named "common_remote_config", built by KvFactory.
     */
    private final KvStore getKv2() {
        d_2 delegate = kvDelegate;
        e property = delegatedProperties[0];
        return (KvStore) delegate.getValue();
    }

    private final String getCacheDirectory() {
        StringBuilder builder = new StringBuilder();
        Context context = CommonContext.Companion.getContext();
        File filesDir = context != null ? context.getFilesDir() : null;
        // Resolves to the app's files directory followed by /RemoteConfigCache.
        return builder.append(filesDir != null ? filesDir.getAbsolutePath() : null).append(File.separator).append("RemoteConfigCache").toString();
    }

    private final void saveConfig(CommonConfig config) {
        // A null config is ignored, so the previously cached config stays.
        if (config != null) {
            // The key must match the one in loadCachedConfig.
            INSTANCE.getKv2().putParcelable("KEY_COMMON_REMOTE_CONFIG", (Parcelable) config);
        }

    }

    private final CommonConfig loadCachedConfig() {
        return this.getKv2().getParcelable("KEY_COMMON_REMOTE_CONFIG", CommonConfig.class);
    }

    /**
     * Returns the cached config, or the default (empty url, version 0) when nothing has been
     * saved.
     */
    public final CommonConfig getConfig() {
        CommonConfig cachedConfig = this.loadCachedConfig();
        return cachedConfig == null ? defaultCommonConfig : cachedConfig;
    }

    public final String getPolicyFilePath(int version, boolean isPrefixedWithRoot) {
        String prefix = isPrefixedWithRoot ? this.getCacheDirectory() + File.separator : "";
        // With version 3 and no root this gives "privacypolicy_3.html". With a root, the cache
        // directory and a separator come first.
        return new StringBuilder().append(prefix).append("privacypolicy_").append(version).append(".html").toString();
    }

    static {
        l reference = new l(n.a(CommonConfigManager.class), "kv", "getKv()Lcom/fenririx/android/common/kv/Kv;");
        delegatedProperties = new e[]{(e) n.a(reference)};
        kvDelegate = e_2.a((a_2) KvFactory.INSTANCE);
        disposables = new b_2();
        // Fallback returned by getConfig until a config is saved.
        defaultCommonConfig = new CommonConfig("", 0);
    }

    public static final String access$getCacheDirectoryOf(CommonConfigManager $this) {
        return $this.getCacheDirectory();
    }

    public static final void access$saveConfig(CommonConfigManager $this, CommonConfig config) {
        $this.saveConfig(config);
    }

    public static final void setQueryingCommonConfig(CommonConfigManager manager, boolean querying) {
        isQueryCommonConfig = querying;
    }
}
