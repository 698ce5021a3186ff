/*
 * Pairs a wallet list View and Presenter around getWalletListInfo, which takes a paged request on
 * the Presenter side and a MyWalletListInfoResponse on the View side.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.response.MyWalletListInfoResponse;

/**
 * 我的钱包contract
 */
public interface MyWalletListContract {
    interface View extends IView {
        void getWalletListInfo(MyWalletListInfoResponse baseResponse);
    }

    interface Presenter {
        void getWalletListInfo(CommonEmptyPageRequest request);
    }
}
