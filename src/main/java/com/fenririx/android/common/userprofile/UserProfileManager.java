package com.fenririx.android.common.userprofile;

import a.a.h;
import a.d_2;
import a.e.b.l;
import a.e.b.n;
import a.e_2;
import a.h.e;

import com.fenririx.android.common.storage.KvStore;

import io.reactivex.a.b_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class UserProfileManager {
    static final e[] delegatedProperties = new e[]{(e) n.a(new l(n.a(UserProfileManager.class), "kv", "getKv()Lcom/fenririx/android/common/kv/Kv;"))};

    public static final UserProfileManager INSTANCE = new UserProfileManager();

    /**
     * Holds UserProfileManager$kv$2.INSTANCE, whose invoke opens the "common_user_profile" store.
     * getKv reaches that store only through getValue.
     */
    private static final d_2 kvDelegate = e_2.a(UserProfileManager$kv$2.INSTANCE);

    private static final b_2 disposables = new b_2();

	private final KvStore getKv() {
        d_2 value = kvDelegate;
        e property = delegatedProperties[0];
        return (KvStore) value.getValue();
    }

    private UserProfileManager() {
    }

    public static final String LABEL_FIXED_CHANNEL_CODE = "fixed_channel_code";

    /**
     * Only setQueryUserProfile writes this flag. Both fetch callbacks reset it to false, on
     * success and on failure.
     */
    private static boolean isQueryUserProfile = false;

    public interface OnFetchResultListener {
        void onSuccess(Map<String, String> resp);

        void onError(Throwable throwable);
    }

    /**
     * 供回调类缓存用户画像
     * */
    public static final void saveUserProfile(UserProfileManager manager, UserProfileResp resp) {
        manager.cacheUserProfile(resp);
    }

    /**
     * 供回调类缓存最近获取的 Labels
     * */
    public static final void saveLastFetchedLabels(UserProfileManager manager, List list) throws IOException {
        manager.cacheLastFetchedLabels(list);
    }

    /**
     * 供回调类更新查询状态
     * */
    public static final void setQueryUserProfile(UserProfileManager manager, boolean isQueryUserProfile) {
        // The manager argument is not used. The flag is static and shared by all callers.
        UserProfileManager.isQueryUserProfile = isQueryUserProfile;
    }

    /**
     * 缓存用户画像
     * */
    private final void cacheUserProfile(UserProfileResp resp) {
        // A null response writes nothing, so the profile cached earlier stays in place.
        if (resp != null) {
            INSTANCE.getKv().putParcelable("KEY_COMMON_USER_PROFILE", resp);
        }
    }

    /**
     * 缓存最近获取的 Labels
     * */
    private final void cacheLastFetchedLabels(List<String> list) throws IOException {
        // Each call overwrites the previous value under KEY_LAST_FETCHED_LABELS, building one
        // string with "|" as the separator argument.
        getKv().putString("KEY_LAST_FETCHED_LABELS", h.a((Iterable) list, (CharSequence) "|", null, null, 0, null, null, 62, null));
    }
}
