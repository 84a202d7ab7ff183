package com.ju.cai.calendar.cn.presenter;

import com.ju.cai.calendar.cn.contract.MeContract;
import com.ju.cai.calendar.cn.model.UserFeedBackBean;

import io.reactivex.c.f;

final class SubmitStartConsumer<T> implements f<UserFeedBackBean> {

  final MeContract.FeedbackView view;

  SubmitStartConsumer(MeContract.FeedbackView view) {
    this.view = view;
  }

  @Override
  public final void a(UserFeedBackBean it) {
    this.view.setGoldTotal(it != null ? 0 : 500);
  }

}
