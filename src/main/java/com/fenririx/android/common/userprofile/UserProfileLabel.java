/*
 * Holds one label and value pair from a profile reply, filled by Gson from the names label and
 * value, and carries it across a Parcel. Equality and hashing use both strings, so two separate
 * objects with the same pair are equal.
 */
package com.fenririx.android.common.userprofile;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 查询用户画像，返回的 label 响应信息
 *
 */
public final class UserProfileLabel implements Parcelable {

    @SerializedName("label")
    private final String label;

    @SerializedName("value")
    private final String value;

    public UserProfileLabel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserProfileLabel) {
                UserProfileLabel other = (UserProfileLabel) o;
                // areEqual is null-safe, so two labels whose fields are both null compare equal.
                if (Intrinsics.areEqual(label, other.label) && Intrinsics.areEqual(value, other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the label hash plus the value hash, with null counting as 0, so a
        // label with both fields null hashes to 0.
        int result = (label != null ? label.hashCode() : 0) * 31;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserProfileLabel(label=" + label + ", value=" + value + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads label first and then value, so these two writes must keep this
        // order.
        dest.writeString(label);
        dest.writeString(value);
    }

    public static final Parcelable.Creator CREATOR = new UserProfileLabel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString becomes label,
            // matching the write order.
            return new UserProfileLabel(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserProfileLabel[size];
        }
    }


}
