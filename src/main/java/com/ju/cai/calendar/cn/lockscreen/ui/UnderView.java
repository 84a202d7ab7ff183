/*
 * Touch surface for a rightward swipe-to-dismiss. While the finger moves, the target view follows
 * it horizontally, never left of its start, and this view's background fades. On release, a swipe
 * wider than 40% of the screen animates the target off the right edge and then calls the listener;
 * anything shorter animates it back. The screen width is read once, in the constructor.
 * setMoveView, and setSlideListener for a completed swipe, must be set before touches arrive.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class UnderView extends View {
    public UnderView(Context context) {
        this(context, null);
    }

    public UnderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = getScreenWidth(context);
    }

    private int screenWidth;
    private float downX;
    private View moveView;
    private SlideListener slideListener;

    public interface SlideListener {
        void onSlideFinished();
    }

    // 获取屏幕宽度
    private static int getScreenWidth(Context ctx) {
        // Returns -1 as the width when no WindowManager is available.
        WindowManager manager = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
        if (manager == null) {
            return -1;
        }
        Point size = new Point();
        int sdk = Build.VERSION.SDK_INT;
        Display display = manager.getDefaultDisplay();
        // getRealSize (API 17+) reports the full display including system bars; older versions
        // fall back to getSize.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }

        return size.x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float moveX = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                // The down event then reaches updateMove with zero distance, which puts the target
                // back at translation 0.
                onAnimationEnd();
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // up时根据滑动距离情况判断是否需要移动子View以及动画
                handleRelease(moveX);
                return true;
            default:
                return true;
        }

        // 改变子View的位置
        updateMove(moveX);

        return true;
    }

    private void updateMove(float moveX) {
        // 使子View移动--并根据移动情况改变背景的透明度
        float distanceX = moveX - downX; // 手指滑动距离
        float moveDistance = distanceX; // 子View的实际移动距离
        // Leftward drags are clamped to 0, so the view only moves right.
        if (distanceX < 0) {
            moveDistance = 0;
        }

        moveView.setTranslationX(moveDistance);
        // 根据子View的平移距离改变背景的透明度，从而产生渐变透明的背景效果
        float right = screenWidth;
        if (getBackground() != null) {
            // Alpha runs from 200 at rest down to 0 at a full-width shift. For example, on a 1080
            // px screen a 540 px shift gives (1080 - 540) / 1080 * 200 = 100.
            int alpha = (int) ((right - moveView.getTranslationX()) / screenWidth * 200);
            getBackground().setAlpha(alpha);
        }
    }

    // 弹回或者划走
    private void animateTo(float dX, boolean dismiss) {
        // Animates translationX to the absolute value dX. The update listener repeats the
        // background fade on every frame.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moveView, View.TRANSLATION_X, dX);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 根据子View的平移距离改变背景的透明度，从而产生渐变透明的背景效果
                float right = screenWidth;
                // 背景透明度最大取200
                if (getBackground() != null) {
                    int alpha = (int) ((right - moveView.getTranslationX()) / screenWidth * 200);
                    getBackground().setAlpha(alpha);
                }
            }
        });

        objectAnimator.setDuration(250).start();
        // The end listener is added right after start() on the same thread, before the 250 ms
        // animation can end, so it still fires. It is added only for a dismiss.
        if (dismiss) {
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // slideListener is used here without a null check, so it must already be set.
                    slideListener.onSlideFinished();
                }
            });
        }
    }

    private void handleRelease(float moveX) {
        float dX;
        boolean slideFinished;
        // The threshold is 40% of the screen width: on a 1080 px screen the finger must end more
        // than 432 px right of its down point.
        if (moveX - downX > this.screenWidth * 0.4) {
            slideFinished = true;
            // This target puts the view's left edge at the screen's right edge. The snap-back
            // target below equals translation 0 only when the view's left is 0.
            dX = screenWidth - moveView.getLeft();
        } else {
            slideFinished = false;
            dX = -moveView.getLeft();
        }

        animateTo(dX, slideFinished);
    }

    public void setMoveView(View moveView) {
        this.moveView = moveView;
    }

    public void setSlideListener(SlideListener mSlideListener) {
        this.slideListener = mSlideListener;
    }
}
