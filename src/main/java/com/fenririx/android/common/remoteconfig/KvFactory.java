package com.fenririx.android.common.remoteconfig;

import a.e.a.a_2;
import a.e.b.i;

import com.fenririx.android.common.storage.KvStore;

/**
 * Supplies the key-value store for CommonConfigManager.
 */
final class KvFactory extends i implements a_2 {
    public static final KvFactory INSTANCE;

    KvFactory() {
        super(0);
    }

    public final KvStore createKv() {
        // The store name separates these entries from other stores.
        return KvStore.Companion.create("common_remote_config");
    }

    @Override
    public Object invoke() {
        return this.createKv();
    }

    static {
        KvFactory factory = new KvFactory();
        INSTANCE = factory;
    }
}
