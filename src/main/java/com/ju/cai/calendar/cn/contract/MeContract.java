package com.ju.cai.calendar.cn.contract;

import com.ju.cai.calendar.cn.base.BaseView;

public interface MeContract {

    /**
     * The view side reads its source tag and avatar URL and receives the gold total.
     */
    public static interface View extends BaseView {
        String readSource();

        String getAvatarUrl();

        void setGoldTotal(int goldTotal);
    }
}
