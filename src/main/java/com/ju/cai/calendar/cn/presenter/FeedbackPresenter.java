/*
 * Presenter bound to a FragmentContract view, adding nothing to what BasePresenter provides.
 */
package com.ju.cai.calendar.cn.presenter;

import com.ju.cai.calendar.cn.base.BasePresenter;
import com.ju.cai.calendar.cn.contract.FragmentContract;

public final class FeedbackPresenter extends BasePresenter<FragmentContract> {
}
