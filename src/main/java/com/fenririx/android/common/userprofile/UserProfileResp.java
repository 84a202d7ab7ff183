/*
 * Carries a profile reply read by Gson: app name, identifier, uid and its labels. It can travel
 * through a Parcel, which is the form the manager caches. Equality and hashing cover all four
 * fields with null-safe comparison. The parcel form is three strings, then a label count, then the
 * fields of each label.
 */
package com.fenririx.android.common.userprofile;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户画像的响应信息
 *
 */
public final class UserProfileResp implements Parcelable {

    /**
     * 当前应用名称
     */
    @SerializedName("app_name")
    private final String appName;

    @SerializedName("identifier")
    private final String identifier;

    /**
     * 当前应用对应用户的 id
     */
    @SerializedName("uid")
    private final String uid;

    /**
     * label 列表
     */
    @SerializedName("label")
    private final List<UserProfileLabel> label;

    /**
     * The third parameter is stored as uid.
     */
    public UserProfileResp(String appName, String identifier, String id, List<UserProfileLabel> label) {
        this.appName = appName;
        this.identifier = identifier;
        this.uid = id;
        this.label = label;
    }

    public final List<UserProfileLabel> getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserProfileResp) {
                UserProfileResp resp = (UserProfileResp) o;
                if (Intrinsics.areEqual(appName, resp.appName) && Intrinsics.areEqual(identifier, resp.identifier)
                        && Intrinsics.areEqual(uid, resp.uid) && Intrinsics.areEqual(label, resp.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields fold as ((appName*31 + identifier)*31 + uid)*31 + label, with each null
        // counting as 0, so an object with all fields null hashes to 0.
        int result = (appName != null ? appName.hashCode() : 0) * 31;
        result = (result + (identifier != null ? identifier.hashCode() : 0)) * 31;
        result = (result + (uid != null ? uid.hashCode() : 0)) * 31;
        return result + (label != null ? label.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserProfileResp(appName=" + appName + ", identifier=" + identifier + ", uid=" + uid + ", label=" + label
                + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(identifier);
        dest.writeString(uid);
        // 先写入数量，再逐个写入 label
        dest.writeInt(label.size());
        for (UserProfileLabel item : label) {
            // Each label writes its two strings inline with no separator, so the reader must call
            // the label creator exactly count times.
            item.writeToParcel(dest, 0);
        }
    }

    public static final Parcelable.Creator CREATOR = new UserProfileResp.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            String appName = in.readString();
            String identifier = in.readString();
            String uid = in.readString();
            int size = in.readInt();
            // The capacity is set to the count, and the loop counts down to zero, so a count of 0
            // gives an empty list rather than null.
            ArrayList<UserProfileLabel> list = new ArrayList<>(size);
            for (; size != 0; size--) {
                list.add((UserProfileLabel) UserProfileLabel.CREATOR.createFromParcel(in));
            }
            // Reading mirrors writeToParcel: three strings, then the count, then the labels. A
            // change to either side must be matched on the other.
            return new UserProfileResp(appName, identifier, uid, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserProfileResp[size];
        }
    }
}
