/*
 * Lock-screen content: a wallpaper loaded through Glide at screen size, a date and time label
 * refreshed every second by a Handler runnable that reposts itself, and slide gestures that close
 * the page. onViewCreated wires the visible SlideView to dismiss the keyguard, record the unlock
 * and finish the host activity. The UnderView swipe is hidden but wired to record and finish
 * without keyguard dismissal. onDestroyView stops the ticking, clears the disposables and the
 * timer, and empties the view cache so stale views are not reused.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.base.BaseFragment;
import com.ju.cai.calendar.cn.utils.DisplayUtils;
import com.pribelio.supercleanmaster.utils.RecordHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public final class LockScreenFragment extends BaseFragment {
    /**
     * Id-to-View cache over the fragment's root view. It is emptied in onDestroyView because those
     * views go away with the root.
     */
    private HashMap viewCache;
    /**
     * Bound to the looper of the thread that constructs the fragment, and drives TickRunnable.
     */
    private final Handler handler = new Handler();
    private final TickRunnable tickRunnable = new TickRunnable();

    private Timer timer;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public static final Companion companion = new Companion();

    /**
     * Fixed label passed to RecordHelper for the show and unlock events.
     */
    private final String getPageType() {
        return "function";
    }

    private final void loadWallpaper() {
        Context context = this.getContext();
        if (context != null) {
            // Requests the image at exactly the screen's width and height and center-crops it to
            // fill the background ImageView. This is skipped when the fragment has no context.
            com.bumptech.glide.Glide.with(context).load(LockScreenConfig.INSTANCE.getWallpaperUrl()).override(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context)).centerCrop().into((ImageView) this.findViewCached(R.id.img_background));
        }
    }


    private final void updateDateTime() {
        Date now = new Date();
        // The date pattern gives month and day with Chinese characters plus the locale's short
        // weekday. The time is 24-hour HH:mm, so 9:05 pm shows as 21:05.
        String date = (new SimpleDateFormat("MM月dd日 EEE", Locale.getDefault())).format(now);

        String time = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(now);
        TextView dateView = (TextView)this.findViewCached(R.id.text_date);
        // The null checks cover the case with no root view, where findViewCached returns null.
        if (dateView != null) {
            dateView.setText(date);
        }

        TextView timeView = (TextView)this.findViewCached(R.id.text_time);
        if (timeView != null) {
            timeView.setText(time);
        }

    }

    private final void dismissKeyguard() {
        // Works only when the host is a BaseLockScreenActivity; with any other host this does
        // nothing.
        Object activity = this.getActivity();
        BaseLockScreenActivity lockActivity;
        if (!(activity instanceof BaseLockScreenActivity)) {
            lockActivity = null;
        } else {
            lockActivity = (BaseLockScreenActivity)activity;
        }
        if (lockActivity != null) {
            lockActivity.dismissKeyguard();
        }
    }

    // 每秒刷新一次日期和时间
    private final class TickRunnable implements Runnable {

        @Override
        public void run() {
            tick(LockScreenFragment.this);
            // Reposts itself 1000 ms after each run, forming a loop that only stops when
            // onDestroyView removes every handler callback. Because ticks start from an arbitrary
            // offset, the shown minute can change up to about a second after the clock does.
            LockScreenFragment.getHandler(LockScreenFragment.this).postDelayed(this, 1000L);
        }
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Factory holder; create() returns a new fragment with no arguments each time.
     */
    public static final class Companion {
        private Companion() {
        }

        public final LockScreenFragment create() {
            return new LockScreenFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_lockscreen_step, container, false);
    }

    /**
     * Static bridge that lets TickRunnable call the private updateDateTime; getHandler,
     * getPageType and dismissKeyguardFor play the same role for other private members.
     */
    public static final void tick(LockScreenFragment fragment) {
        fragment.updateDateTime();
    }

    @Override
    public void onDestroyView() {
        // Stops the tick loop first. Passing a null token removes every callback and message,
        // including the pending TickRunnable, which would otherwise keep updating views after they
        // are gone.
        this.handler.removeCallbacksAndMessages(null);
        this.disposables.clear();
        Timer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }

        this.timer = null;
        super.onDestroyView();
        // Runs after super, so the next findViewCached searches the new hierarchy when the view is
        // created again.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static final Handler getHandler(LockScreenFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static final String getPageType(LockScreenFragment fragment) {
        return fragment.getPageType();
    }

    public static final void dismissKeyguardFor(LockScreenFragment fragment) {
        fragment.dismissKeyguard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the status and navigation bars transparent so the wallpaper shows behind them.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.init();
        this.loadWallpaper();
        LinearLayout slideUpLayout = (LinearLayout)this.findViewCached(R.id.slide_up_layout);
        // The SlideView is the active unlock: a drag of more than 120 dp in any direction fires
        // onSlideFinished.
        slideUpLayout.setVisibility(View.VISIBLE);
        SlideView slideView = (SlideView)this.findViewCached(R.id.slide_view);
        slideView.setVisibility(View.VISIBLE);
        ((SlideView)this.findViewCached(R.id.slide_view)).setMoveView((ConstraintLayout)this.findViewCached(R.id.content_view));
        ((SlideView)this.findViewCached(R.id.slide_view)).setSlideListener(new SlideView.SlideListener() {
            @Override
            public final void onSlideFinished() {
                // Dismissal is requested while the activity still exists, and the activity is
                // finished only afterwards.
                dismissKeyguardFor(LockScreenFragment.this);
                String pageType = getPageType(LockScreenFragment.this);
                RecordHelper.recordUnlockClick(pageType);
                FragmentActivity fragmentActivity = LockScreenFragment.this.getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.finish();
                }
            }
        });
        LinearLayout slideRightLayout = (LinearLayout)this.findViewCached(R.id.slide_right_layout);
        // The horizontal swipe view is GONE, so it receives no touches. Its listener finishes the
        // page without requesting keyguard dismissal.
        slideRightLayout.setVisibility(View.GONE);
        UnderView underView = (UnderView)this.findViewCached(R.id.under_view);
        underView.setVisibility(View.GONE);
        ((UnderView)this.findViewCached(R.id.under_view)).setMoveView((ConstraintLayout)this.findViewCached(R.id.content_view));
        ((UnderView)this.findViewCached(R.id.under_view)).setSlideListener(new UnderView.SlideListener() {
            @Override
            public final void onSlideFinished() {
                String pageType = getPageType(LockScreenFragment.this);
                RecordHelper.recordUnlockClick(pageType);
                FragmentActivity fragmentActivity = LockScreenFragment.this.getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.finish();
                }

            }
        });

        // Fills the labels at once so they are not empty during the first second, then starts the
        // one-second loop.
        this.updateDateTime();
        this.handler.postDelayed(this.tickRunnable, 1000L);
        RecordHelper.recordLockScreenShow(null, this.getPageType());
    }

}
