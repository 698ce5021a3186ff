/*
 * Pairs a presenter that sends an ApplyJoinGroupRequest with a view callback that learns only
 * whether the join request succeeded.
 */
package com.example.interest.contract;

import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;

public interface ApplyResultContract {

    interface View extends IView {

        //申请加圈
        void applyJoinSuccess(Boolean isOuccess);

    }

    interface Presenter {

        //申请加圈
        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);
    }
}
