/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem calls.
 * Refusing to intercept leaves touches to the child views, and refusing touch events stops swipe
 * paging.
 */
package com.ju.cai.calendar.cn.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return false;
    }


    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }




    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }


    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public NoScrollViewPager(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Inflation constructor; attrs must be non-null here.
     */
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

}
