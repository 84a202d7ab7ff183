/*
 * Connects a MainFragment to its layout: the constructor stores two ArcProgress views and a
 * TextView in the fragment's fields and makes four card views call fragment methods when tapped.
 * The card views are kept only so unbind can remove their click listeners before dropping them
 * with the fragment's fields. Each binding can be unbound once; a second call throws.
 */
package com.pribelio.supercleanmaster.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minisea.example.R;
import com.pribelio.supercleanmaster.widget.circleprogress.ArcProgress;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Held so unbind can detach each card's listener; all four are set in the constructor.
     */
    private View card1View;
    private View card2View;
    private View card3View;
    private View card4View;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // Reused for each card in turn: found, saved in its field, then given a listener.
        View view;
        target.arcStore = Utils.findRequiredViewAsType(source, R.id.arc_store, "field 'arcStore'", ArcProgress.class);
        target.arcProcess = Utils.findRequiredViewAsType(source, R.id.arc_process, "field 'arcProcess'", ArcProgress.class);
        target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card1, "method 'speedUp'");
        card1View = view;
        // DebouncingOnClickListener passes a click on to doClick only when it does not follow too
        // closely on a previous one, so a rapid double tap does not start speedUp twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.speedUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.card2, "method 'rubbishClean'");
        card2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rubbishClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.card3, "method 'AutoStartManage'");
        card3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.AutoStartManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.card4, "method 'SoftwareManage'");
        card4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.SoftwareManage();
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the cleanup makes any later unbind throw, even if a step below
        // fails.
        this.target = null;

        target.arcStore = null;
        target.arcProcess = null;
        target.capacity = null;

        // Removing the listener stops taps from reaching a fragment whose views have been
        // released.
        card1View.setOnClickListener(null);
        card1View = null;

        card2View.setOnClickListener(null);
        card2View = null;

        card3View.setOnClickListener(null);
        card3View = null;

        card4View.setOnClickListener(null);
        card4View = null;
    }
}
