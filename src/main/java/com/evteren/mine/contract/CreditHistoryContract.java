/*
 * Loads a credit history list from a CreditHistoryListRequest. The presenter returns nothing, and
 * the view receives the CreditHistoryListResponse through the callback of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CreditHistoryListRequest;
import com.evteren.mine.bean.response.CreditHistoryListResponse;

public interface CreditHistoryContract {
    interface Presenter {
        void getCreditHistoryListData(CreditHistoryListRequest requestBody);
    }
    interface View extends IView {
        void getCreditHistoryListData(CreditHistoryListResponse data);
    }
}
