/*
 * Error handler for the feedback request: any failure is reported to the view as status 500,
 * whatever the throwable.
 */
package com.ju.cai.calendar.cn.presenter;

import com.ju.cai.calendar.cn.contract.MeContract;

import io.reactivex.functions.Consumer;

final class SubmitErrorConsumer implements Consumer<Throwable> {

  final MeContract.View view;

  SubmitErrorConsumer(MeContract.View view) {
    this.view = view;
  }

  @Override
  public final void accept(Throwable it) {
    this.view.onFeedbackSubmitted(500);
  }

}
