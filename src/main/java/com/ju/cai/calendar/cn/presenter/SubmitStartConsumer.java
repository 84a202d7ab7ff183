/*
 * Success handler for the feedback request: a non-null response bean reports status 0 to the view,
 * and a null one reports 500, the same code as the error path.
 */
package com.ju.cai.calendar.cn.presenter;

import com.ju.cai.calendar.cn.contract.MeContract;
import com.ju.cai.calendar.cn.model.UserFeedBackBean;

import io.reactivex.functions.Consumer;

final class SubmitStartConsumer implements Consumer<UserFeedBackBean> {

  final MeContract.View view;

  SubmitStartConsumer(MeContract.View view) {
    this.view = view;
  }

  @Override
  public final void accept(UserFeedBackBean it) {
    this.view.onFeedbackSubmitted(it != null ? 0 : 500);
  }

}
