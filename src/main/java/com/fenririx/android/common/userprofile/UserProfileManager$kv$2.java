package com.fenririx.android.common.userprofile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenririx.android.common.storage.KvStore;

/**
 * Supplies the store for UserProfileManager.kvDelegate. Every invoke asks KvStore.Companion.of for
 * "common_user_profile".
 */
final class UserProfileManager$kv$2 extends Lambda implements Function0 {
    public static final UserProfileManager$kv$2 INSTANCE = new UserProfileManager$kv$2();

    UserProfileManager$kv$2() {
        super(0);
    }

    public final KvStore createKv() {
        return KvStore.Companion.forName("common_user_profile");
    }

    @Override
    public Object invoke() {
        return createKv();
    }
}
