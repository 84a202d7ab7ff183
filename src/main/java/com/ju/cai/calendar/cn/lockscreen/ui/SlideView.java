/*
 * Invisible touch surface that turns a drag into an unlock. The distance from the touch-down point
 * fades the target view; a release beyond 120 dp calls the listener, and anything shorter restores
 * full opacity. setMoveView must be called before any touch, because moves and releases use
 * moveView without a null check.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ju.cai.calendar.cn.utils.DisplayUtils;

public class SlideView extends View {
    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float downX;
    private float downY;
    private View moveView;
    private SlideListener slideListener;

    /**
     * Straight-line distance from the down point to (moveX, moveY). For example, 30 px across and
     * 40 px down gives 50 px. The single-axis branches return the same value the square root
     * would.
     */
    private float getDistance(float moveX, float moveY) {
        float distanceX;
        distanceX = Math.abs(moveX - downX);
        float distanceY = Math.abs(moveY - downY);

        if (distanceX == 0) {
            return Math.abs(distanceY);
        } else if (distanceY == 0) {
            return Math.abs(distanceX);
        } else {
            return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float moveX = event.getX();
        float moveY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                // Calls View.onAnimationEnd on this view. The down event then reaches the alpha
                // update below, which sets full opacity because the distance is zero.
                onAnimationEnd();
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // up时根据滑动距离判断是否解锁，否则恢复子View的透明度
                handleRelease(moveX, moveY);
                return true;
            default:
                return true;
        }

        // 改变子View的透明度
        updateMoveAlpha(moveX, moveY);

        return true;
    }

    private void updateMoveAlpha(float moveX, float moveY) {
        float distance = getDistance(moveX, moveY);
        // Alpha falls linearly to 0 at 120 dp: a 60 dp drag gives 1 - 0.5 = 0.5.
        float value = distance / DisplayUtils.dpToPx(120.0F);
        moveView.setAlpha(1 - value);
    }

    private void handleRelease(float moveX, float moveY) {
        float distance = getDistance(moveX, moveY);
        // Only a distance strictly above 120 dp unlocks; exactly 120 dp restores opacity. A cancel
        // event is judged the same way as a release.
        if (distance > DisplayUtils.dpToPx(120.0F)) {
            if (slideListener != null) {
                slideListener.onSlideFinished();
            }
        } else {
            moveView.setAlpha(1f);
        }
    }

    public void setMoveView(View moveView) {
        this.moveView = moveView;
    }

    public void setSlideListener(SlideListener mSlideListener) {
        this.slideListener = mSlideListener;
    }

    public interface SlideListener {
        void onSlideFinished();
    }
}
