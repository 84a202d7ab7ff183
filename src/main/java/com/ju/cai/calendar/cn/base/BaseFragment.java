package com.ju.cai.calendar.cn.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {

  private HashMap viewCache7;

  /**
   * Returns null before the fragment has a view, and in that case caches nothing.
   */
  public View findViewCached(int id) {
    if (this.viewCache7 == null) {
      this.viewCache7 = new HashMap();
    }

    View ret7 = (View) this.viewCache7.get(id);
    if (ret7 == null) {
      View v = this.getView();
      if (v == null) {
        return null;
      }

      ret7 = v.findViewById(id);
      this.viewCache7.put(id, ret7);
    }

    return ret7;
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache7;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared with the view so that a recreated view is never served children of the old one.
    this.clearViewCache();
  }
}
