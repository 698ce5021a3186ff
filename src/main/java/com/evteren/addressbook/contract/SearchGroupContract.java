/*
 * Declares searches over joined and unjoined groups plus joining a group, each answered by a
 * same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.JoinGroupBody;
import com.evteren.addressbook.bean.request.SearchGroupBody;
import com.evteren.addressbook.bean.request.SearchUnJoinGroupBody;
import com.evteren.addressbook.bean.response.SearchJoinGroupBean;
import com.evteren.addressbook.bean.response.SearchUnJoinGroupBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface SearchGroupContract {

    interface Presenter {

        void searchJoin(SearchGroupBody body);

        /**
         * Takes its own SearchUnJoinGroupBody, not the SearchGroupBody used by searchJoin.
         */
        void searchUnJoin(SearchUnJoinGroupBody body);

        void joinGroup(JoinGroupBody body);
    }

    interface View extends IView {

        void searchJoin(SearchJoinGroupBean bean);

        void searchUnJoin(SearchUnJoinGroupBean bean);

        /**
         * A raw BaseResponse, so joining gives the view no typed payload.
         */
        void joinGroup(BaseResponse bean);
    }
}
