/*
 * Pairs a request for all groups, sent as a SelGroupAllBody, with a same-named view callback that
 * receives the GroupListBean.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.library_base.mvp.IView;

public interface GroupListContract {

    interface Presenter {
        void getGroupAll(SelGroupAllBody body);
    }

    interface View extends IView {
        void getGroupAll(GroupListBean bean);
    }
}
