/*
 * Declares loading personal activity with a PersonalActionBody and applying to join a group, each
 * Presenter request matched by a same-named View method taking a PersonalActionBean or a Boolean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.PersonalActionBody;
import com.evteren.mine.bean.response.PersonalActionBean;

/**
 * 个人动态contract
 */
public interface PersonalActionContract {
    interface View extends IView {
        void getPersonalAction(PersonalActionBean baseResponse);
        void applyJoin(Boolean baseResponse);
    }

    interface Presenter {
        void getPersonalAction(PersonalActionBody body);
        void applyJoin(ApplyJoinGroupRequest request);
    }
}
