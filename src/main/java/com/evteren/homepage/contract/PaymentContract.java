/*
 * The presenter covers creating an order payment, checking account state, loading wallet info and
 * a PayRequest call, and the view receives each typed result.
 */
package com.evteren.homepage.contract;

import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderPayRequest;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.mvp.IView;

/**
 *支付列表
 */
public interface PaymentContract {
    public interface Presenter{
        void createOrderPay(OrderPayRequest orderPayRequest);

        void getAccountState();

        void getWalletInfo(CommonEmptyRequest commonEmptyRequest);

        void investMoneyOrTx(PayRequest request);
    }
    public interface View extends IView{
        void createOrderPay(OrderPayResponse response);

        /**
         * This is the only failure callback in the view, carrying an int code; no presenter method
         * is named after it.
         */
        void getMoneyFailed(int code);

        /**
         * Account state arrives as a primitive boolean.
         */
        void getAccountState(boolean response);

        void getWalletInfo(MyWalletInfoResponse value);

        void investMoneyOrTx(PayResponse value);
    }
}
