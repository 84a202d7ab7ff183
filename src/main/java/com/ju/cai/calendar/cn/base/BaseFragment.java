/*
 * Fragment base that caches view lookups by id against the fragment's root view and empties that
 * cache when the view is destroyed. A recreated view therefore never gets views returned from the
 * old hierarchy.
 */
package com.ju.cai.calendar.cn.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {

  private HashMap viewCache;

  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View ret = (View) this.viewCache.get(id);
    if (ret == null) {
      View v = this.getView();
      // Before onCreateView or after onDestroyView there is no root view, so null is returned and
      // nothing is cached.
      if (v == null) {
        return null;
      }

      ret = v.findViewById(id);
      this.viewCache.put(id, ret);
    }

    return ret;
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }
}
