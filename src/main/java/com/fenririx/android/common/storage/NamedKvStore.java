/*
 * KvStore that remembers a name and forwards each operation to an MmkvStore opened under that same
 * name; KvStoreRegistry creates one for each distinct name.
 */
package com.fenririx.android.common.storage;

import android.os.Parcelable;

public final class NamedKvStore extends KvStore {
    private final String name;

    private MmkvStore delegate;

    public NamedKvStore(String name) {
        this.name = name;
        // Same ordering rule as in MmkvStore: name is set first, so the overridden getDefaultName
        // passes it to the delegate rather than null; a name such as settings opens the MMKV ID
        // settings.
        this.delegate = new MmkvStore(getDefaultName());
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return delegate.getParcelable(key, clazz);
    }

    @Override
    protected String getDefaultName() {
        return name;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return delegate.getString(key, defaultValue);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        delegate.putParcelable(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return delegate.getBoolean(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        delegate.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        delegate.putBoolean(key, value);
    }
}
