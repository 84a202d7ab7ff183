/*
 * Connects a RelaxFragment to its layout: the constructor finds a WebView and a ProgressBar in the
 * given root view and assigns them to the fragment's fields, and unbind nulls them again.
 */
package com.pribelio.supercleanmaster.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minisea.example.R;

public class RelaxFragment_ViewBinding implements Unbinder {
    private RelaxFragment target;

    public RelaxFragment_ViewBinding(RelaxFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RelaxFragment target = this.target;
        // Throws on a second unbind, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
