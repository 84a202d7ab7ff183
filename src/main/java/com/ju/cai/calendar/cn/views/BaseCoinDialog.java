/*
 * Base for coin dialogs. onCreate removes the title bar, stops outside touches from closing the
 * dialog and lets the subclass build its content in setupViews. It then binds the click listeners
 * stored by view id to the views it finds.
 */
package com.ju.cai.calendar.cn.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseCoinDialog extends AppCompatDialog {


    public abstract void setupViews();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before any content is set, so it comes ahead of setupViews,
            // where subclasses call setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setupViews();
        int i = 0;
        for (
                int size = this.clickListeners.size(); i < size; i++
        ) {
            // Listeners are bound after setupViews so the views exist; ids not in the layout are
            // skipped.
            int key = this.clickListeners.keyAt(i);
            View.OnClickListener value = clickListeners.get(key);
            View view = findViewById(key);
            if (view != null) {
                view.setOnClickListener(value);
            }
        }

    }

    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray();


    protected void onStop() {
        super.onStop();
        this.clickListeners.clear();
    }

    public BaseCoinDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
