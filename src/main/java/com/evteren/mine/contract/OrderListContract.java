/*
 * Declares the calls for an order list screen: paging orders with getList, plus the same state,
 * delete, payment, wallet and account calls as the order detail contract. View methods are named
 * after the Presenter requests, and there is no call for loading one order's details.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderListBody;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;

/**
 * 订单列表contract
 */
public interface OrderListContract {
    interface View extends IView {
        /**
         * Receives the wrapped BaseResponse of an OrderListBean, while delete and payment results
         * arrive unwrapped.
         */
        void getList(BaseResponse<OrderListBean> response);
        void updateOrderState(BaseResponse baseResponse);
        void delOrder(Boolean response);
        void createOrderPay(OrderPayResponse response);
        void createNoGuaranteeOrderPay(Boolean response);
        void getWalletInfo(MyWalletInfoResponse baseResponse);
        void getAccountState(boolean response);
        /**
         * Has no Presenter counterpart and takes only an int type.
         */
        void getMoneyFailed(int type);
    }

    interface Presenter {
        void getList(OrderListBody request);
        void updateOrderState(UpdateOrderStateBody request);
        void delOrder(DelOrderBody request);
        void createOrderPay(OrderListPayRequest request);
        void createNoGuaranteeOrderPay(OrderListPayRequest request);
        void getWalletInfo(CommonEmptyRequest request);
        void getAccountState();
    }
}
