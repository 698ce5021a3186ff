/*
 * Pairs one call, getPersonalRelease, which takes a PersonalReleaseBody on the Presenter side and
 * a PersonalReleaseBean on the View side.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.PersonalReleaseBody;
import com.evteren.mine.bean.response.PersonalReleaseBean;

/**
 * 个人发布contract
 */
public interface PersonalReleaseContract {
    interface View extends IView {
        void getPersonalRelease(PersonalReleaseBean baseResponse);
    }

    interface Presenter {
        void getPersonalRelease(PersonalReleaseBody body);
    }
}
