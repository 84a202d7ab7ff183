package com.fenririx.android.common.userprofile;

import a.a.a_2;
import a.a.h;
import a.a.y;
import a.l;

import io.reactivex.c.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Success handler. It clears the query flag, caches the requested labels and the response, and
 * then passes the label/value pairs to the callback.
 */
final class UserProfileManager$fetchUserProfile$1<T> implements f<UserProfileResp> {
    UserProfileManager.OnFetchResultListener callback;
    String[] label;

    @Override
	public final void a(UserProfileResp resp) throws IOException {
        // Cleared before the caching steps, which may throw IOException, so a caching failure
        // cannot leave the flag set.
        UserProfileManager.setQueryUserProfile(UserProfileManager.INSTANCE, false);
        UserProfileManager.saveLastFetchedLabels(UserProfileManager.INSTANCE, a_2.a(label));
        UserProfileManager.saveUserProfile(UserProfileManager.INSTANCE, resp);
        Iterable<UserProfileLabel> labels = resp.getLabel();
        List pairs = new ArrayList<>(h.a(labels, 10));
        for (UserProfileLabel profileLabel : labels) {
            pairs.add(l.a(profileLabel.getLabel(), profileLabel.getValue()));
        }
        Map resMap = y.a(pairs);


        // callback may be null. Caching has already happened either way.
        UserProfileManager.OnFetchResultListener l = callback;
        if (l != null) {
            l.onSuccess(resMap);
        }

    }

}
