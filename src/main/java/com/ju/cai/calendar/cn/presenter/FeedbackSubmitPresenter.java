/*
 * Sends the contact and feedback text held by the attached view to the user API and reports the
 * outcome back to that view as a status code.
 */
package com.ju.cai.calendar.cn.presenter;

import kotlin.jvm.internal.Intrinsics;

import com.ju.cai.calendar.cn.base.BasePresenter;
import com.ju.cai.calendar.cn.contract.MeContract;
import com.ju.cai.calendar.cn.network.ResponseTransformer;
import com.ju.cai.calendar.cn.network.UserApiProvider;

import io.reactivex.disposables.Disposable;

public final class FeedbackSubmitPresenter extends BasePresenter<MeContract.View> {

  public void submitFeedback() {
    MeContract.View view = getView();
    // With no view attached nothing is read or sent.
    if (view != null) {
      // The request runs on the io scheduler and results arrive on the main thread, where the two
      // consumers map success or failure to 0 or 500.
      final Disposable dis = UserApiProvider.INSTANCE.getUserApi().userFeedBack(view.getContact(), view.getFeedbackContent())
          .compose(new ResponseTransformer<>())
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new SubmitStartConsumer(view), new SubmitErrorConsumer(view));
      Intrinsics.checkExpressionValueIsNotNull(dis, "dis");
      // Registers the subscription with the base presenter.
      addDisposable(dis);
    }
  }

}
