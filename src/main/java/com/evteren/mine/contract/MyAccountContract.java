/*
 * Lists the user's accounts and deletes one. getData delivers a List of MyAccountListBean rather
 * than a wrapper bean, and delAccount reports only a Boolean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.DeleteAccountRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.response.MyAccountListBean;

import java.util.List;

public interface MyAccountContract {
    interface Presenter {
        void getData(MyAccountListRequest mRequest);
        void delAccount(DeleteAccountRequest mRequest);
    }
    interface View extends IView {
        void getData(List<MyAccountListBean> mList);
        void delAccount(Boolean isSuccess);
    }
}
