/*
 * Base class that combines read and write access; named instances come from Companion.forName,
 * which returns the registry's cached store for that name.
 */
package com.fenririx.android.common.storage;

public abstract class KvStore implements KvReader, KvWriter {
    public static final Companion Companion = new Companion();
    private final String defaultName;

    public KvStore() {
        // Returned only when a subclass leaves getDefaultName as it is.
        defaultName = "default";
    }

    protected String getDefaultName() {
        return defaultName;
    }

    public static final class Companion {
        private Companion() {}

        public final KvStore forName(String name) {
            return KvStoreRegistry.INSTANCE.getStore(name);
        }
    }
}
