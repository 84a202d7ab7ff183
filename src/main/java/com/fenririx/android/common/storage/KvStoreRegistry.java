/*
 * Caches one NamedKvStore per name, so repeated lookups share one instance.
 */
package com.fenririx.android.common.storage;

import java.util.HashMap;

public final class KvStoreRegistry {
    public static final KvStoreRegistry INSTANCE = new KvStoreRegistry();
    private static final HashMap<String, KvStore> stores = new HashMap<>();

    private KvStoreRegistry() {}

    /**
     * Synchronized, so two threads asking for a new name get the same store instead of two
     * competing entries in the HashMap.
     */
    public final synchronized KvStore getStore(String name) {
        KvStore store = stores.get(name);
        if (store == null) {
            store = new NamedKvStore(name);
            stores.put(name, store);
        }
        return store;
    }
}
