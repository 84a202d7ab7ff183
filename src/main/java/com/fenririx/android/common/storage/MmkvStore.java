/*
 * KvStore backed by an MMKV instance opened with the given file name as its ID; each read and
 * write forwards to that instance.
 */
package com.fenririx.android.common.storage;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public final class MmkvStore extends KvStore {
    private final String fileName;
    private final MMKV mmkv;

    public MmkvStore(String fileName) {
        this.fileName = fileName;
        // The overridden getDefaultName returns fileName, so the assignment above must come first
        // or the ID would be null; MMKV must already be initialized for mmkvWithID to succeed.
        this.mmkv = MMKV.mmkvWithID(getDefaultName());
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        // Parcelables use MMKV's encode and decodeParcelable, while strings and booleans use its
        // SharedPreferences-style getters and setters.
        return mmkv.decodeParcelable(key, clazz);
    }

    @Override
    protected String getDefaultName() {
        return fileName;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        mmkv.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mmkv.putBoolean(key, value);
    }
}
