/*
 * Holds the remote configuration the server returns: a URL and a version number, filled by Gson
 * from the url and version keys. It is written to and read from Android Parcels, which is how
 * CommonConfigManager stores it in its key-value store.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 公共配置响应体
 */
public class CommonConfig implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CommonConfig.Creator();

    @SerializedName("url")
    private final String url;

    @SerializedName("version")
    private final int version;

    public CommonConfig(String url, int version) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // 服务端远程配置值
        this.url = url;
        this.version = version;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Fields are written as url then version, and createFromParcel must read them in that same
        // order.
        parcel.writeString(this.url);
        parcel.writeInt(this.version);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A null string read back for url would throw in the constructor's not-null check.
            return new CommonConfig(in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CommonConfig[size];
        }
    }
}
