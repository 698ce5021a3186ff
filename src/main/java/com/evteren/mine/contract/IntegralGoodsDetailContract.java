/*
 * Loads integral goods data, the exchange records for them, and an order. Each presenter call is
 * answered by the view method of the same name with its own bean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.request.IntegralGoodsDetailRequest;
import com.evteren.mine.bean.request.IntegralOrderRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;
import com.evteren.mine.bean.response.IntegralOrderBean;

public interface IntegralGoodsDetailContract {
    interface Presenter {
        void getData(IntegralGoodsDetailRequest body);
        /**
         * getRecord reuses the request and bean types of IntegralExchangeContract's getData.
         */
        void getRecord(IntegralExchangeRecordRequest body);
        void getOrder(IntegralOrderRequest body);
    }
    interface View extends IView {
        void getData(IntegralGoodsDetailBean bean);
        void getRecord(IntegralExchangeRecordBean bean);
        void getOrder(IntegralOrderBean bean);
    }
}
