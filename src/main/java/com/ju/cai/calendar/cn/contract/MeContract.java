package com.ju.cai.calendar.cn.contract;

import com.ju.cai.calendar.cn.base.BaseView;

public interface MeContract {

    /**
     * The view side supplies the feedback text and the contact address, and hears the submit
     * result: 0 when the server answered with data, 500 otherwise.
     */
    public static interface View extends BaseView {
        String getFeedbackContent();

        String getContact();

        void onFeedbackSubmitted(int resultCode);
    }
}
