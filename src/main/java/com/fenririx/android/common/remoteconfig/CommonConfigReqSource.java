/*
 * Identifies the calling app within the config request, as app_name and version strings. Either
 * may be null, and equals treats two nulls as equal.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * 拉取公共配置请求体
 */
public final class CommonConfigReqSource {

    @SerializedName("app_name")
    private String appName;

    @SerializedName("version")
    private String version;

    public CommonConfigReqSource(String appName, String version) {
        this.appName = appName;
        this.version = version;
    }

    // region Data Object Method

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommonConfigReqSource)) return false;

        CommonConfigReqSource typedOther = (CommonConfigReqSource) other;
        return (Intrinsics.areEqual(this.appName, typedOther.appName) &&
                Intrinsics.areEqual(this.version, typedOther.version));
    }

    @Override
    public int hashCode() {
        int result = (this.appName != null) ? this.appName.hashCode() : 0;
        // The hash is 31*h(appName)+h(version) with null counted as 0, so swapping the two strings
        // usually changes the hash.
        result = 31 * result + ((this.version != null) ? this.version.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommonConfigReqSource(appName=" + this.appName + ", version=" + this.version + ")";
    }

    // endregion
}
