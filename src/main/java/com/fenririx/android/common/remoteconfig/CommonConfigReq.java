/*
 * Request body for the config query, serialized by Gson as source, key and group. equals, hashCode
 * and toString cover all three fields, and the nested source is compared by its own equals.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * 拉取公共配置请求体
 */
public final class CommonConfigReq {

    @SerializedName("source")
    private CommonConfigReqSource source;

    @SerializedName("key")
    private String key;

    @SerializedName("group")
    private int group;

    public CommonConfigReq(CommonConfigReqSource source, String key, int group) {
        this.source = source;
        this.key = key;
        this.group = group;
    }

    // region Data Object Method

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommonConfigReq)) return false;

        CommonConfigReq typedOther = (CommonConfigReq) other;
        return (Intrinsics.areEqual(this.source, typedOther.source) &&
                Intrinsics.areEqual(this.key, typedOther.key) &&
                this.group == typedOther.group);
    }

    @Override
    public int hashCode() {
        // Builds the hash as 31*(31*h(source)+h(key))+group, with null fields counted as 0; for
        // example, both fields null and group 2 give 2.
        int result = (this.source != null) ? this.source.hashCode() : 0;
        result = 31 * result + ((this.key != null) ? this.key.hashCode() : 0);
        result = 31 * result + this.group;
        return result;
    }

    @Override
    public String toString() {
        return "CommonConfigReq(source=" + this.source + ", key=" + this.key + ", group=" + this.group + ")";
    }

    // endregion
}
