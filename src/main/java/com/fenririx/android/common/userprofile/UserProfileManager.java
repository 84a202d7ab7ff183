/*
 * Runs one user profile query at a time and delivers the result on the main thread.
 * fetchUserProfile sets a shared static flag, builds a success and an error callback object
 * holding the caller's listener, and subscribes the API call on the io scheduler. The static
 * saveUserProfile, saveLastFetchedLabels and setQueryUserProfile methods give outside callers
 * access to the private cache methods and the flag. Until the flag is reset, later fetches return
 * at once. Cached data goes to a key-value store that is opened lazily on first use.
 */
package com.fenririx.android.common.userprofile;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.fenririx.android.common.network.HttpResultTransformer;
import com.fenririx.android.common.storage.KvStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class UserProfileManager {
    public static final UserProfileManager INSTANCE = new UserProfileManager();

    /**
     * Holds UserProfileKvFactory.INSTANCE, whose invoke opens the "common_user_profile" store.
     * getKv reaches that store only through getValue.
     */
    private static final Lazy kvDelegate = LazyKt.lazy(UserProfileKvFactory.INSTANCE);

    private static final CompositeDisposable disposables = new CompositeDisposable();

	private final KvStore getKv() {
        return (KvStore) kvDelegate.getValue();
    }

    private UserProfileManager() {
    }

    public static final String LABEL_FIXED_CHANNEL_CODE = "fixed_channel_code";

    /**
     * Set to true when a fetch starts and changed only by setQueryUserProfile. While it is true,
     * fetchUserProfile returns without sending a request.
     */
    private static boolean isQueryUserProfile = false;

    public interface OnFetchResultListener {
        void onSuccess(Map<String, String> resp);

        void onError(Throwable throwable);
    }

    /**
     * 查询用户画像. Does nothing while a query is running; the callback hears on the main thread.
     */
    public final void fetchUserProfile(String[] label, OnFetchResultListener callback) {
        if (isQueryUserProfile) {
            return;
        }
        // Set before subscribing, so a second call made while this one is pending is dropped and
        // its listener is never called.
        isQueryUserProfile = true;
        FetchUserProfileSuccess success = new FetchUserProfileSuccess();
        success.label = label;
        success.callback = callback;
        FetchUserProfileError error = new FetchUserProfileError();
        error.callback = callback;
        // The label array becomes the request list in the same order. HttpResultTransformer, typed
        // on UserProfileResp, is applied before the threading operators, so the request runs on io
        // and both callback objects run on the main thread.
        disposables.add(UserProfileApi.INSTANCE.queryUserProfile(new UserProfileReq(ArraysKt.toList(label)))
                .compose(new HttpResultTransformer<UserProfileResp>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error));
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
        // The manager argument is ignored. The flag is static, so this changes it for every
        // caller.
        UserProfileManager.isQueryUserProfile = isQueryUserProfile;
    }

    /**
     * 缓存用户画像
     * */
    private final void cacheUserProfile(UserProfileResp resp) {
        // A null reply is skipped, leaving any profile cached earlier in place.
        if (resp != null) {
            // Stored in its Parcelable form, so the field order in UserProfileResp.writeToParcel
            // decides the stored layout.
            INSTANCE.getKv().putParcelable("KEY_COMMON_USER_PROFILE", resp);
        }
    }

    /**
     * 缓存最近获取的 Labels
     * */
    private final void cacheLastFetchedLabels(List<String> list) throws IOException {
        // Joins with a vertical bar and with no prefix, postfix or limit. For example, the list
        // [a, b] is stored as a|b.
        getKv().putString("KEY_LAST_FETCHED_LABELS", CollectionsKt.joinToString(list, "|", "", "", -1, "...", null));
    }
}
