/*
 * Pairs a wallet View with its Presenter: the Presenter takes request objects for wallet info and
 * for adding an account, and the View has a same-named method for each result.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AddAccountRequest;

/**
 * 我的钱包contract
 */
public interface MyWalletContract {
    interface View extends IView {
        void getWalletInfo(MyWalletInfoResponse baseResponse);
        void addAccount(Boolean baseResponse);
    }

    interface Presenter {
        void getWalletInfo(CommonEmptyRequest request);
        void addAccount(AddAccountRequest request);
    }
}
