/*
 * View contract that adds no members to BaseView; MeFragment implements it.
 */
package com.ju.cai.calendar.cn.contract;

import com.ju.cai.calendar.cn.base.BaseView;

public interface FragmentContract extends BaseView {
}
