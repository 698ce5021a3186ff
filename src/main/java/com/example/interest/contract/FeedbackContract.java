/*
 * Declares the same join-application pair as ApplyResultContract: an ApplyJoinGroupRequest goes
 * out and only a success flag comes back.
 */
package com.example.interest.contract;

import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;

public interface FeedbackContract {

    interface View extends IView {

        //申请加圈
        void applyJoinSuccess(Boolean isOuccess);

    }

    interface Presenter {

        //申请加圈
        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);
    }

}
