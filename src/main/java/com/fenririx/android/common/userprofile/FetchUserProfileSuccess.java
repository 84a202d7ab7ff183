/*
 * RxJava success consumer for a user-profile fetch, set up with the requested label names and an
 * optional listener. It clears the query flag, stores the requested names and the whole response
 * through UserProfileManager, then turns the response's labels into a name-to-value map for the
 * listener.
 */
package com.fenririx.android.common.userprofile;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Success handler. It clears the query flag, caches the requested labels and the response, and
 * then passes the label/value pairs to the callback.
 */
final class FetchUserProfileSuccess implements Consumer<UserProfileResp> {
    UserProfileManager.OnFetchResultListener callback;
    String[] label;

    @Override
	public final void accept(UserProfileResp resp) throws IOException {
        // Cleared before the caching steps, which may throw IOException, so a caching failure
        // cannot leave the flag set.
        UserProfileManager.setQueryUserProfile(UserProfileManager.INSTANCE, false);
        // The requested names are stored, not the names the response carries; CommonLibraryTest
        // reads them back joined with "|".
        UserProfileManager.saveLastFetchedLabels(UserProfileManager.INSTANCE, ArraysKt.toList(label));
        UserProfileManager.saveUserProfile(UserProfileManager.INSTANCE, resp);
        Iterable<UserProfileLabel> labels = resp.getLabel();
        // The list is sized to the label count when getLabel returns a Collection, and to 10
        // otherwise.
        List pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labels, 10));
        for (UserProfileLabel profileLabel : labels) {
            pairs.add(TuplesKt.to(profileLabel.getLabel(), profileLabel.getValue()));
        }
        // toMap keeps the last value for a repeated name but the position of its first appearance,
        // so labels gender=f then gender=m give {gender=m}.
        Map resMap = MapsKt.toMap(pairs);


        // callback may be null. Caching has already happened either way.
        UserProfileManager.OnFetchResultListener l = callback;
        if (l != null) {
            l.onSuccess(resMap);
        }

    }

}
