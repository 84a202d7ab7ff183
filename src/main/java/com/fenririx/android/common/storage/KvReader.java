/*
 * Read side of the key-value store, with typed getters; string and boolean reads take a
 * caller-supplied default.
 */
package com.fenririx.android.common.storage;

import android.os.Parcelable;

public interface KvReader {
    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
