/*
 * Static event hooks that each write one fixed event name and its string arguments to the Android
 * log at info level under the RecordHelper tag; nothing else stores or sends the events.
 */
package com.pribelio.supercleanmaster.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Records the app's usage events with their arguments to the Android log.
 */
public final class RecordHelper {

    private static final String TAG = "RecordHelper";

    private RecordHelper() {
    }

    private static void record(String event, String... args) {
        // Arrays.toString puts the arguments in brackets, so recordUnlockClick("full") logs
        // "recordUnlockClick [full]" and an event without arguments logs "APPMePageShow []".
        Log.i(TAG, event + " " + Arrays.toString(args));
    }

    public static void APPPrivacyPageShow() {
        record("APPPrivacyPageShow");
    }

    public static void APPPrivacyAgreeClick() {
        record("APPPrivacyAgreeClick");
    }

    public static void APPPrivacyDisagreeClick() {
        record("APPPrivacyDisagreeClick");
    }

    public static void APPMePageShow() {
        record("APPMePageShow");
    }

    public static void recordScreenBrighten() {
        record("recordScreenBrighten");
    }

    /**
     * A null reason is logged as [null] instead of failing.
     */
    public static void recordLockScreenDisable(String reason) {
        record("recordLockScreenDisable", reason);
    }

    public static void recordLockScreenShouldShow() {
        record("recordLockScreenShouldShow");
    }

    public static void recordLockScreenRealShouldShow() {
        record("recordLockScreenRealShouldShow");
    }

    public static void recordLockScreenShow() {
        record("recordLockScreenShow");
    }

    /**
     * Logs the same event name as the no-argument overload, told apart in the log only by its two
     * arguments.
     */
    public static void recordLockScreenShow(String source, String pageType) {
        record("recordLockScreenShow", source, pageType);
    }

    public static void recordUnlockClick(String pageType) {
        record("recordUnlockClick", pageType);
    }
}
