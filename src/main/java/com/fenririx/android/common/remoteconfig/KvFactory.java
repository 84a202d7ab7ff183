/*
 * Kotlin Function0 that opens the key-value store named common_remote_config. CommonConfigManager
 * passes the single INSTANCE to lazy, so invoke runs once, on first use of the store.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenririx.android.common.storage.KvStore;

final class KvFactory extends Lambda implements Function0 {
    public static final KvFactory INSTANCE;

    KvFactory() {
        super(0);
    }

    public final KvStore createKv() {
        return KvStore.Companion.forName("common_remote_config");
    }

    @Override
    public Object invoke() {
        return this.createKv();
    }

    static {
        INSTANCE = new KvFactory();
    }
}
