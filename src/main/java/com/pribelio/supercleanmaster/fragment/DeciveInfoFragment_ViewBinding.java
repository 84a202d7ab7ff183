/*
 * Connects a DeciveInfoFragment to its layout: the constructor looks up a WebView and a
 * ProgressBar inside the given root view and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.pribelio.supercleanmaster.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minisea.example.R;

public class DeciveInfoFragment_ViewBinding implements Unbinder {
    private DeciveInfoFragment target;

    public DeciveInfoFragment_ViewBinding(DeciveInfoFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DeciveInfoFragment target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
