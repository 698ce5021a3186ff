/*
 * Loads integral exchange records; the view's getData receives an IntegralExchangeRecordBean for
 * the presenter's request of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;

public interface IntegralExchangeContract {
    interface Presenter {
        void getData(IntegralExchangeRecordRequest body);
    }
    interface View extends IView {
        void getData(IntegralExchangeRecordBean bean);
    }
}
