package com.ju.cai.calendar.cn.base;

import a.e.b.h;

import java.lang.ref.WeakReference;

/**
 * The view is held weakly so the presenter does not keep a finished screen alive.
 */
public abstract class BasePresenter<V extends BaseView> {

  private WeakReference<V> view;

  private io.reactivex.a.b_2 disposables;

  public final V getView() {
    WeakReference<V> view = this.view;
    return view != null ? view.get() : null;
  }

  public final void attachView(V view) {
    h.b(view, "view");
    this.view = new WeakReference<>(view);
    // Each attach starts a new container. addDisposable does nothing before the first attach,
    // because the container is still null.
    this.disposables = new io.reactivex.a.b_2();
  }

  public final void addDisposable(io.reactivex.a.c d) {
    h.b(d, "d");
    io.reactivex.a.b_2 disposables = this.disposables;
    if (disposables != null) {
      disposables.a(d);
    }

  }

  public final void detachView() {
    WeakReference<V> view = this.view;
    if (view != null) {
      view.clear();
    }

    this.view = (WeakReference<V>) null;
    io.reactivex.a.b_2 disposables = this.disposables;
    if (disposables != null) {
      disposables.dispose();
    }

  }
}
