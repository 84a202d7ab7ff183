/*
 * Handles the three system broadcasts registered by LockScreenConfig. Screen off waits 500 ms on a
 * timer, then launches LockScreenTwoActivity unless one is already showing. User present records
 * the unlock and, only when the keyguard is secure, sends "ACTION_ON_USER_PRESENT" so an open
 * lock-screen page finishes. Screen on (API 29+) cancels notification 2312, which is used to start
 * the page. On API 29+ devices that RomUtils reports as neither full-screen nor legacy ROMs, the
 * page is started through a full-screen-intent notification instead of startActivity.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.utils.RomUtils;
import com.ju.cai.calendar.cn.utils.SchedulerUtils;
import com.pribelio.supercleanmaster.utils.RecordHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class LockScreenReceiver extends BroadcastReceiver {
    public static final Companion companion = new Companion();

    @Override
    public void onReceive(final Context context, Intent intent) {
        KeyguardManager keyguardManager = null;
        // The intent may be null, so each branch compares against a null-safe action. A null
        // intent matches no branch.
        if ("android.intent.action.SCREEN_OFF".equals(intent != null ? intent.getAction() : null)) {
            // Errors in the timer chain are discarded by ThrowableIgnorer, and the threads come
            // from SchedulerUtils. The captured context is used after onReceive has returned.
            Observable.timer(500L, TimeUnit.MILLISECONDS).compose(SchedulerUtils.schedulersTransformer()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long it) {
                    launchFrom(LockScreenReceiver.this, context);
                }
            }, ThrowableIgnorer.INSTANCE);
        } else if ("android.intent.action.USER_PRESENT".equals(intent != null ? intent.getAction() : null)) {
            UnlockTracker.INSTANCE.reportUnlock();
            if (context != null) {
                keyguardManager = ContextCompat.getSystemService(context, KeyguardManager.class);
            }
            if (keyguardManager != null) {
                // Only a secure keyguard triggers the relay; with a non-secure one an open
                // lock-screen page is left running.
                if (keyguardManager.isKeyguardSecure()) {
                    // Broadcast that carries only an action string, which BaseLockScreenActivity's
                    // receiver matches.
                    context.sendBroadcast(new Intent("ACTION_ON_USER_PRESENT"));
                }
            }
        } else if ("android.intent.action.SCREEN_ON".equals(intent != null ? intent.getAction() : null)) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (context != null) {
                    android.app.NotificationManager notificationManager;
                    notificationManager = ContextCompat.getSystemService(context, android.app.NotificationManager.class);
                    if (notificationManager != null) {
                        // Removes the notification posted by startActivityViaNotification once the
                        // screen is on. This id must match NOTIFY_ID there.
                        notificationManager.cancel(2312);
                    }
                }
            }
        }
    }

    private final void launch(Context context) {
        // Recorded on every launch attempt, before any config check.
        RecordHelper.recordScreenBrighten();
        if (!LockScreenConfig.INSTANCE.isLockScreenAllowed()) {
            Timber.d("LockScreen disable because of config");
            // The reason is reported as remote_config while the stored switch is still on, and as
            // local_config otherwise.
            RecordHelper.recordLockScreenDisable(LockScreenConfig.INSTANCE.isLockScreenEnabled() ? "remote_config" : "local_config");
        } else {
            // The flag set by BaseLockScreenActivity stops a second page from stacking; a page
            // already up is reported as "existed".
            if (!LockScreenConfig.INSTANCE.isActivityShowing()) {
                try {
                    Intent intent = new Intent(context, LockScreenTwoActivity.class);
                    // NEW_TASK is required because the start comes from a non-activity context.
                    // EXCLUDE_FROM_RECENTS keeps the page out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !RomUtils.INSTANCE.isFullScreenRom() && !RomUtils.INSTANCE.isLegacyRom()) {
                        companion.startActivityViaNotification(context, intent);
                    } else {
                        companion.startActivityDirect(context, intent);
                    }
                } catch (Throwable e) {
                    Timber.d("startActivity LockScreenTwoActivity catch");
                }
                RecordHelper.recordLockScreenRealShouldShow();
            } else {
                RecordHelper.recordLockScreenDisable("existed");
            }
            // Reported whether or not a page was already showing.
            RecordHelper.recordLockScreenShouldShow();
            Timber.d("LockScreen launch step");
        }
    }

    /**
     * Static bridge that lets the timer callback reach the private launch method.
     */
    public static final void launchFrom(LockScreenReceiver receiver, Context context) {
        receiver.launch(context);
    }

    public static final class Companion {
        private Companion() {
        }

        // 通过全屏通知拉起锁屏页
        public final void startActivityViaNotification(Context context, Intent intent) {
            if (context != null) {
                // Same id that the SCREEN_ON branch of onReceive cancels.
                int NOTIFY_ID = 2312;
                String CHANNEL_ID = "ls_01";
                int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
                NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists makes no new channel, so
                    // repeating this on each launch is harmless.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "ls", IMPORTANCE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                // replaces its extras each time.
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification;
                // Empty title and text with a transparent icon. The full-screen intent together
                // with maximum priority asks the system to open pIntent directly rather than only
                // show the notification.
                notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon_transparent)
                        .setContentTitle("")
                        .setContentText("")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setFullScreenIntent(pIntent, true).build();

                if (notificationManager != null) {
                    // Cancelling first turns the notify call below into a fresh post rather than
                    // an update of an earlier one.
                    notificationManager.cancel(NOTIFY_ID);
                }
                if (notificationManager != null) {
                    notificationManager.notify(NOTIFY_ID, notification);
                }


            }


        }

        /**
         * Starts the activity from the given context; the caller has already added NEW_TASK.
         */
        public final void startActivityDirect(Context context, Intent intent) {
            if (context != null) {
                context.startActivity(intent);
            }

        }
    }
}
