/*
 * Home screen with two tabs, calendar and me, each backed by a fragment in a NoScrollViewPager.
 * setupViews first fills the tab and fragment lists, then builds the adapter and pager, then adds
 * the TabLayout tabs. Pager changes are forwarded to the TabLayout, and tab selection sets the
 * pager item, which keeps the two in step in both directions. Entry i of tabViews labels page i of
 * fragments.
 */
package com.ju.cai.calendar.cn.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.fragment.WifiFragment;
import com.ju.cai.calendar.cn.fragment.MeFragment;
import com.ju.cai.calendar.cn.pager.MainPagerAdapter;
import com.ju.cai.calendar.cn.views.NoScrollViewPager;
import com.ju.cai.calendar.cn.views.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MainActivity extends AppCompatActivity {
	private HashMap viewCache;
	private MainPagerAdapter pagerAdapter;
	/**
	 * Parallel to tabViews: both lists must be added to in the same order, or a tab would switch
	 * to the wrong page.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	private List<TabView> tabViews = new ArrayList<>();

	private final void setupViews() {
		// Order matters because the adapter and offscreen limit read fragments and the tab loop
		// reads tabViews, so both lists must be filled first.
		initTabItems();
		this.setupViewPager();
		this.bindTabSelection();
	}

	private final void initTabItems() {
		Context context = this;
		final TabView calendarTab = new TabView(context);
		calendarTab.setText(R.string.str_calendar);
		calendarTab.setImage(R.drawable.ic_tab_calendar_unselect, R.drawable.ic_tab_calendar_selected);
		final TabView meTab = new TabView(context);
		meTab.setText(R.string.str_me);
		meTab.setImage(R.drawable.ic_tab_me_unselect, R.drawable.ic_tab_me_selected);
		this.tabViews.add(calendarTab);
		this.tabViews.add(meTab);
		fragments.add(WifiFragment.companion.createInstance());
		fragments.add(MeFragment.companion.createInstance());
	}



	private final void setupViewPager() {
		this.pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
		MainPagerAdapter adapter = this.pagerAdapter;
		if (adapter != null) {
			adapter.setFragments(this.fragments);
		}

		NoScrollViewPager limitPager = (NoScrollViewPager)this.findCachedView(R.id.view_pager_no);
		// The limit equals the page count (2 here), so every fragment stays alive off screen
		// instead of being torn down and rebuilt.
		limitPager.setOffscreenPageLimit(this.fragments.size());
		NoScrollViewPager adapterPager = (NoScrollViewPager)this.findCachedView(R.id.view_pager_no);
		adapterPager.setAdapter(this.pagerAdapter);
		// Forwards pager scroll and selection to the TabLayout so its indicator follows the
		// current page.
		ViewPager.OnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener((TabLayout)this.findCachedView(R.id.tab_layout));
		((NoScrollViewPager)this.findCachedView(R.id.view_pager_no)).addOnPageChangeListener(pageChangeListener);
	}

	private final void bindTabSelection() {
		int i = 0;

		for(int tabCount = this.tabViews.size(); i < tabCount; ++i) {
			TabLayout.Tab tab = ((TabLayout)this.findCachedView(R.id.tab_layout)).newTab()
					.setCustomView(this.tabViews.get(i));
			// The first tab is added already selected. The selection listener is attached only
			// after this loop, so that does not call setCurrentItem, and the pager stays on its
			// default item 0.
			if (i == 0) {
				((TabLayout)this.findCachedView(R.id.tab_layout)).addTab(tab, true);
			} else {
				((TabLayout)this.findCachedView(R.id.tab_layout)).addTab(tab, false);
			}
		}

		((TabLayout)this.findCachedView(R.id.tab_layout)).addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				NoScrollViewPager pager = (NoScrollViewPager) MainActivity.this.findCachedView(R.id.view_pager_no);
				// Tab positions equal pager positions because the tabs were added in list order.
				pager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Red status bar with content padded below it.
		ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.theme_red).init();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		this.setupViews();
	}
}
