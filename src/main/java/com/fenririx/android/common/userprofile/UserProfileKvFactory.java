/*
 * Kotlin zero-argument function object whose only work is fetching the key-value store that
 * user-profile caching writes to, reached through the shared INSTANCE.
 */
package com.fenririx.android.common.userprofile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenririx.android.common.storage.KvStore;

/**
 * Supplies the store for UserProfileManager.kvDelegate. Every invoke asks KvStore.Companion.forName for
 * "common_user_profile".
 */
final class UserProfileKvFactory extends Lambda implements Function0 {
    public static final UserProfileKvFactory INSTANCE = new UserProfileKvFactory();

    UserProfileKvFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    public final KvStore createKv() {
        return KvStore.Companion.forName("common_user_profile");
    }

    @Override
    public Object invoke() {
        // Returns the same store each time, because CommonLibraryTest shows forName giving one
        // instance per name.
        return createKv();
    }
}
