/*
 * Request body for the profile query: the list of wanted labels, sent under the name label.
 * Equality and the hash depend only on that list, and a null list hashes to 0.
 */
package com.fenririx.android.common.userprofile;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserProfileReq {
    @SerializedName("label")
    private List<String> label;

    public UserProfileReq(List<String> label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserProfileReq) {
                UserProfileReq req = (UserProfileReq) o;
                // areEqual compares the lists by their elements, so two separate requests with
                // equal lists are equal.
                if (Intrinsics.areEqual(label, req.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return label != null ? label.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserProfileReq(label=" + label + ")";
    }
}
