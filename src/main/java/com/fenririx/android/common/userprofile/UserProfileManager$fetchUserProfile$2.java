package com.fenririx.android.common.userprofile;

import io.reactivex.c.f;

final class UserProfileManager$fetchUserProfile$2<T> implements f<Throwable> {
    UserProfileManager.OnFetchResultListener callback;

    @Override
	public final void a(Throwable error) {
        error.printStackTrace();

        UserProfileManager.OnFetchResultListener l = callback;
        if (l != null) {
            l.onError(error);
        }

        // Reset only after onError returns. If the listener throws, the flag stays true.
        UserProfileManager.setQueryUserProfile(UserProfileManager.INSTANCE, false);

    }

}
