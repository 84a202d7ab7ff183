/*
 * Write side of the key-value store, with one typed setter for each supported value kind.
 */
package com.fenririx.android.common.storage;

import android.os.Parcelable;

public interface KvWriter {
    void putParcelable(String key, Parcelable value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);
}
