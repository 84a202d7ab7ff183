/*
 * Tab item inflated from view_tab, with an icon and a label whose image and text colour follow the
 * selected state. setImage stores the normal and selected icons, and setSelected picks between
 * them. Child views are looked up once and cached by id.
 */
package com.ju.cai.calendar.cn.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.cai.calendar.cn.R;

import java.util.HashMap;

public final class TabView extends FrameLayout {

    private int imageResId;
    private int selectedImageResId;
    private int textSelectedColor;
    private int textUnselectColor;

    public TabView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init(context);
    }

    private final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tab, this);
        // Both colours are read once at construction, so setSelected does no resource lookups.
        this.textSelectedColor = context.getResources().getColor(R.color.tab_text_selected_color);
        this.textUnselectColor = context.getResources().getColor(R.color.tab_text_unselect_color);
    }

    public final void setText(int resText) {
        ((TextView) findCachedViewById(R.id.tv_tab)).setText(resText);
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ((ImageView) findCachedViewById(R.id.iv_tab)).setImageResource(selected ? this.selectedImageResId : this.imageResId);
        ((TextView) findCachedViewById(R.id.tv_tab)).setTextColor(selected ? this.textSelectedColor : this.textUnselectColor);
    }

    public final void setImage(int unSelectedRes, int selectedRes) {
        this.imageResId = unSelectedRes;
        this.selectedImageResId = selectedRes;
        ((ImageView) findCachedViewById(R.id.iv_tab)).setImageResource(unSelectedRes);
    }
    /**
     * Map from view id to found view, created on first use by findCachedViewById.
     */
    private HashMap viewCache;

    public View findCachedViewById(int index) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(index);
        // A null result is stored too, but get then returns null again, so an id missing from the
        // layout is looked up afresh on every call.
        if (view == null) {
            view = this.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;

    }
}
