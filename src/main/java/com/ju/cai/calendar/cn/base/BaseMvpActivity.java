/*
 * Activity base for the presenter pattern: subclasses supply a presenter through createPresenter,
 * which onCreate calls after the base setup, then attaches this activity as its view. onDestroy
 * detaches the presenter and drops the reference. View lookups use this class's own id cache,
 * separate from the parent's.
 */
package com.ju.cai.calendar.cn.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseMvpActivity<VW extends BaseView, P extends BasePresenter<VW>> extends BaseActivity
    implements BaseView {

  private P presenter;

  private HashMap viewCache;

  public abstract P createPresenter();

  public final P getPresenter() {
    return this.presenter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.presenter = this.createPresenter();
    P presenter = this.presenter;
    if (presenter != null) {
      // The cast is unchecked because VW is erased at runtime, so it relies on the subclass
      // implementing VW.
      presenter.attachView((VW) this);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    P presenter = this.presenter;
    if (presenter != null) {
      presenter.detachView();
    }

    // Clearing the field makes getPresenter return null after destruction.
    this.presenter = null;
  }

  @Override
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View ret = (View) this.viewCache.get(id);
    if (ret == null) {
      ret = this.findViewById(id);
      this.viewCache.put(id, ret);
    }

    return ret;
  }
}
