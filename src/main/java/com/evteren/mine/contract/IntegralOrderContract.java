/*
 * Commits an integral order: the presenter sends an IntegralOrderCommitRequest and the view's
 * commit receives an IntegralOrderCommitBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.IntegralOrderCommitRequest;
import com.evteren.mine.bean.response.IntegralOrderCommitBean;

public interface IntegralOrderContract {
    interface Presenter {
        void commit(IntegralOrderCommitRequest body);
    }
    interface View extends IView {
        void commit(IntegralOrderCommitBean bean);
    }
}
