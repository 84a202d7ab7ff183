package com.ju.cai.calendar.cn.presenter;

import a.e.b.h;

import com.ju.cai.calendar.cn.base.BasePresenter;
import com.ju.cai.calendar.cn.contract.MeContract;
import com.ju.cai.calendar.cn.network.ResponseTransformer;
import com.ju.cai.calendar.cn.network.UserApiProvider;

import io.reactivex.a.c;
import io.reactivex.c.f;
import io.reactivex.t;

public final class FeedbackSubmitPresenter extends BasePresenter<MeContract.FeedbackView> {

  public void submitFeedback() {
    MeContract.FeedbackView view = getView();
    if (view != null) {
      final c dis = UserApiProvider.INSTANCE.getUserApi().userFeedBack(view.getAvatarUrl(), view.readSource())
          .compose((t) new ResponseTransformer<>())
          .subscribeOn(io.reactivex.h.a_2.b())
          .observeOn(io.reactivex.android.b.a_2.a())
          .subscribe((f) new SubmitStartConsumer(view), (f) new SubmitErrorConsumer(view));
      h.a(dis, "dis");
      addDisposable(dis);
    }
  }

}
