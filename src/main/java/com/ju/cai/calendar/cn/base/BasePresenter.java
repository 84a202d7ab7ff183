/*
 * Holds a weak reference to an attached view and an RxJava CompositeDisposable for subscriptions
 * made while it is attached. attachView must run before addDisposable has any effect, and
 * detachView clears the view and disposes every collected subscription.
 */
package com.ju.cai.calendar.cn.base;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> {

  /**
   * Weak, so a presenter kept alive by pending work does not keep the view alive.
   */
  private WeakReference<V> view;

  private io.reactivex.disposables.CompositeDisposable disposables;

  public final V getView() {
    WeakReference<V> view = this.view;
    return view != null ? view.get() : null;
  }

  public final void attachView(V view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    this.view = new WeakReference<>(view);
    // Each attach creates a fresh container, so a re-attached presenter can collect subscriptions
    // again.
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * Before the first attachView the disposable is dropped; after detachView it is added to a
   * disposed container, which disposes it at once.
   */
  public final void addDisposable(io.reactivex.disposables.Disposable d) {
    Intrinsics.checkParameterIsNotNull(d, "d");
    io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
    if (disposables != null) {
      disposables.add(d);
    }

  }

  public final void detachView() {
    WeakReference<V> view = this.view;
    if (view != null) {
      view.clear();
    }

    this.view = null;
    io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
    if (disposables != null) {
      disposables.dispose();
    }

  }
}
