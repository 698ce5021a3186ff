/*
 * Pairs one call, getPersonalComments, which takes a PersonalCommentsBody on the Presenter side
 * and a PersonalCommentsBean on the View side.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.PersonalCommentsBody;
import com.evteren.mine.bean.response.PersonalCommentsBean;

/**
 * 个人评论contract
 */
public interface PersonalCommentsContract {
    interface View extends IView {
        void getPersonalComments(PersonalCommentsBean baseResponse);
    }

    interface Presenter {
        void getPersonalComments(PersonalCommentsBody body);
    }
}
