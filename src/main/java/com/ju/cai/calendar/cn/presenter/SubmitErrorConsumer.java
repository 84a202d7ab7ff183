package com.ju.cai.calendar.cn.presenter;

import com.ju.cai.calendar.cn.contract.MeContract;

import io.reactivex.c.f;

final class SubmitErrorConsumer<T> implements f<Throwable> {

  final MeContract.FeedbackView view;

  SubmitErrorConsumer(MeContract.FeedbackView view) {
    this.view = view;
  }

  @Override
  public final void a(Throwable it) {
    this.view.setGoldTotal(500);
  }

}
