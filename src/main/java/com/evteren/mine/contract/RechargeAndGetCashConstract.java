/*
 * Declares recharge and cash withdrawal calls. Both Presenter methods take the same PayRequest
 * type, and the View gets a PayResponse from investMoneyOrTx and a GetMoneyBean from getMoney.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.response.GetMoneyBean;

/**
 * 充值和提现contract
 */
public interface RechargeAndGetCashConstract {
    interface View extends IView {
        void investMoneyOrTx(PayResponse baseResponse);
        void getMoney(GetMoneyBean baseResponse);
    }

    interface Presenter {
        void investMoneyOrTx(PayRequest body);
        void getMoney(PayRequest body);
    }
}
