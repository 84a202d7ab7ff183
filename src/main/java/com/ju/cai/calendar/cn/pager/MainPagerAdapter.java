/*
 * Pager adapter over a replaceable list of fragments; setFragments swaps the list and tells the
 * pager to refresh its pages.
 */
package com.ju.cai.calendar.cn.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter {

  private List<? extends Fragment> fragments;

  public MainPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public final void setFragments(List<? extends Fragment> fragments) {
    this.fragments = fragments;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages, so the pager never calls getItem before setFragments.
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    // The position must be below getCount; the list is used as given, so later changes to it show
    // up here.
    return fragments.get(position);
  }

}
