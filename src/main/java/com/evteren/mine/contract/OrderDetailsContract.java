/*
 * Declares the calls for a single order's detail screen: loading the order, changing its state,
 * deleting it, creating paid or no-guarantee payments, and reading wallet info and account state.
 * Presenter methods take request bodies, and the View has a same-named method for each result.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderDetailsRequest;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;

/**
 * 订单详情contract
 */
public interface OrderDetailsContract {
    interface View extends IView {
        void updateOrderState(BaseResponse baseResponse);
        void delOrder(Boolean response);
        void createOrderPay(OrderPayResponse response);
        void createNoGuaranteeOrderPay(Boolean baseResponse);
        void getWalletInfo(MyWalletInfoResponse baseResponse);
        void getAccountState(boolean response);
        /**
         * Has no Presenter counterpart and takes an int type rather than a response object.
         */
        void getMoneyFailed(int type);
        void getOrderDetailsData(BaseResponse<OrderListBean.DataBean> baseResponse);
    }

    interface Presenter {
        void updateOrderState(UpdateOrderStateBody request);
        void delOrder(DelOrderBody request);
        void createOrderPay(OrderListPayRequest request);
        void createNoGuaranteeOrderPay(OrderListPayRequest request);
        void getWalletInfo(CommonEmptyRequest request);
        /**
         * Takes no argument, unlike the other Presenter methods, and its View counterpart receives
         * a primitive boolean.
         */
        void getAccountState();
        void getOrderDetailsData(OrderDetailsRequest request);
    }
}
