/*
 * RxJava error consumer for a user-profile fetch: it prints the stack trace, hands the error to
 * the optional listener, then clears UserProfileManager's in-progress query flag.
 */
package com.fenririx.android.common.userprofile;

import io.reactivex.functions.Consumer;

final class FetchUserProfileError implements Consumer<Throwable> {
    UserProfileManager.OnFetchResultListener callback;

    @Override
	public final void accept(Throwable error) {
        error.printStackTrace();

        // Read into a local once so the null check and the call see the same listener.
        UserProfileManager.OnFetchResultListener l = callback;
        if (l != null) {
            l.onError(error);
        }

        // Reset only after onError returns. If the listener throws, the flag stays true.
        UserProfileManager.setQueryUserProfile(UserProfileManager.INSTANCE, false);

    }

}
