/*
 * The presenter requests a withdrawal, loads wallet info, lists WX and ZFB accounts through a
 * MyAccountListRequest, and checks the account state. The account lists reach the view as plain
 * lists of MyAccountListBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.GetMoneyRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.bean.response.MyAccountListBean;

import java.util.List;

public interface GetMoneyConstract {
    interface Presenter {
        void getMoney(GetMoneyRequest body);
        void getWalletInfo(CommonEmptyRequest body);
        void getWX(MyAccountListRequest body);
        void getZFB(MyAccountListRequest body);
        void getAccountState();
    }
    interface View extends IView {
        void getMoney(GetMoneyBean bean);
        /**
         * getMoneyFailed has no matching presenter method. It receives an int code and is separate
         * from the success callback getMoney.
         */
        void getMoneyFailed(int code);
        void getWalletInfo(MyWalletInfoResponse myWalletInfoResponse);
        void getWX(List<MyAccountListBean> mList);
        void getZFB(List<MyAccountListBean> mList);
        /**
         * The flag is named isBind here, while CheckPSDContract names the same callback's flag
         * isSuccess.
         */
        void getAccountState(boolean isBind);
    }
}
