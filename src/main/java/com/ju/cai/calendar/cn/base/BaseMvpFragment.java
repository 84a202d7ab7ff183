/*
 * Fragment counterpart of the presenter base: onCreate creates and attaches the presenter, and
 * onDestroy detaches and clears it. The presenter therefore survives view recreation between
 * onDestroyView and a new onCreateView. View lookups use this class's own cache, which
 * onDestroyView empties.
 */
package com.ju.cai.calendar.cn.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseMvpFragment<VW extends BaseView, P extends BasePresenter<VW>> extends BaseFragment
    implements BaseView {

  private P presenter;

  private HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.presenter = this.createPresenter();
    P presenter = this.presenter;
    if (presenter != null) {
      presenter.attachView((VW) this);
    }

  }

  /**
   * Called once per onCreate; returning null leaves the fragment with no presenter and skips both
   * attach and detach.
   */
  public abstract P createPresenter();

  @Override
  public void onDestroy() {
    super.onDestroy();
    P presenter = this.presenter;
    if (presenter != null) {
      presenter.detachView();
    }

    this.presenter = null;
  }

  @Override
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View ret = (View) this.viewCache.get(id);
    if (ret == null) {
      View v = this.getView();
      if (v == null) {
        return null;
      }

      ret = v.findViewById(id);
      this.viewCache.put(id, ret);
    }

    return ret;
  }

  /**
   * Overriding this makes the parent's onDestroyView clear this class's map, because that call
   * dispatches here rather than to the parent's own version.
   */
  @Override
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
