/*
 * Starts the app's screens from any Context with an explicit Intent, so callers such as MeFragment
 * and WifiFragment share one place for extras and flags. launchMain and launch put the caller's
 * tag under "source", and the three open methods put a page type under "key_type". Each method
 * returns without starting anything when the context is null.
 */
package com.ju.cai.calendar.cn.analytics;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ju.cai.calendar.cn.activitys.CommonWebActivity;
import com.ju.cai.calendar.cn.activitys.FxckGxbActivity;
import com.ju.cai.calendar.cn.activitys.MainActivity;
import com.ju.cai.calendar.cn.activitys.PrivacyActivity;

public final class Navigator {
    /**
     * Single shared instance; the private constructor keeps it the only one, and the class holds
     * no state.
     */
    public static final Navigator instance = new Navigator();

    private Navigator() {
    }

    /**
     * Fixed-target form of launch that always opens MainActivity, with the same null and flag
     * handling.
     */
    public final void launchMain(Context context, String source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("source", source);
        // A new task is needed when starting from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Same as launchMain but for any target class. "source" names the caller, e.g. "me_frg". A
     * null context starts nothing.
     */
    public final void launch(Context context, String source, Class<? extends Object> toAct) {
        Intrinsics.checkParameterIsNotNull(toAct, "toAct");
        if (context == null) {
            return;
        }
        // toAct is only checked for null; startActivity throws from the platform if the class is
        // not a declared activity.
        Intent intent = new Intent(context, toAct);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void openWebPage(Context context, String type) {
        // Unlike launch, these open methods add no new-task flag. The type string goes under
        // "key_type".
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public final void openPrivacy(Context context, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public final void openFxckGxb(Context context, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FxckGxbActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }
}
