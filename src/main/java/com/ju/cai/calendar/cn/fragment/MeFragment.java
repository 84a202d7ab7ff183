/*
 * Shows the "me" page: it inflates fragment_home_me, and once the view exists it wires four rows
 * to other screens through Navigator, tagging each launch with "me_frg". Views are found through
 * findCachedView, which keeps findViewById results per id until onDestroyView clears them.
 * BaseMvpFragment is given a new FeedbackPresenter, and each onResume records a page-show event
 * through RecordHelper.
 */
package com.ju.cai.calendar.cn.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.activitys.AboutUsActivity;
import com.ju.cai.calendar.cn.activitys.NotificationSettingActivity;
import com.ju.cai.calendar.cn.activitys.UserFeedbackActivity;
import com.ju.cai.calendar.cn.analytics.Navigator;
import com.ju.cai.calendar.cn.base.BaseMvpFragment;
import com.ju.cai.calendar.cn.base.BasePresenter;
import com.ju.cai.calendar.cn.contract.FragmentContract;
import com.ju.cai.calendar.cn.presenter.FeedbackPresenter;
import com.pribelio.supercleanmaster.utils.RecordHelper;

import java.util.HashMap;

public final class MeFragment extends BaseMvpFragment implements FragmentContract {
    public static final Companion companion = new Companion(null);
    /**
     * Maps a layout id, as a boxed Integer key, to its View; created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final MeFragment createInstance() {
            return new MeFragment();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Runs from onViewCreated, when getView is non-null, so each lookup finds the inflated row.
     * The privacy row uses openFxckGxb, not launch, so it sends no "source" extra.
     */
    private final void setupListeners() {
        View lltAboutUs = findCachedView(R.id.ll_about_us);
        ((LinearLayout) lltAboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator.instance.launch(getContext(), "me_frg", AboutUsActivity.class);
            }

        });

        View lltAdvice = findCachedView(R.id.ll_advice);
        ((LinearLayout) lltAdvice).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator.instance.launch(getContext(), "me_frg", UserFeedbackActivity.class);
            }
        });

        LinearLayout lltPushMessage = (LinearLayout) findCachedView(R.id.ll_push);
        lltPushMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator.instance.launch(getContext(), "me_frg", NotificationSettingActivity.class);
            }
        });

        View lltPrivacy = findCachedView(R.id.ll_privacy1);
        ((LinearLayout) lltPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator.instance.openFxckGxb(getContext(), "type_user_agreement");
            }
        });
    }

    /**
     * A hit returns the stored view; a miss searches the current root and stores the result. With
     * no root, before onCreateView or after onDestroyView, it returns null and stores nothing, and
     * a stored null makes the next call search again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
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

    @Override
    public BasePresenter createPresenter() {
        // BaseMvpFragment gets its presenter through this hook; createFeedbackPresenter builds a
        // fresh one on each call.
        return this.createFeedbackPresenter();
    }

    public FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home_me, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The stored views belong to the hierarchy just destroyed; clearing them makes the next
        // view's lookups find the newly inflated views.
        this.clearViewCache();
    }

    public void onResume() {
        super.onResume();
        RecordHelper.APPMePageShow();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupListeners();
    }
}
