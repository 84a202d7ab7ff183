/*
 * Fragment that inflates fragment_relax and binds it with ButterKnife, keeping the Unbinder so the
 * binding is released together with the view.
 */
package com.pribelio.supercleanmaster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minisea.example.R;

/**
 * Web page with a loading bar.
 */
public class RelaxFragment extends Fragment {
    WebView mWebView;
    ProgressBar mProgressBar;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relax, container, false);
        // Binding needs the inflated view, and the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound fields so they stop pointing at the destroyed view while
        // the fragment itself may live on.
        unbinder.unbind();
    }
}
