/*
 * Defines the presenter and view pair for a list of followed dynamics. The presenter loads the
 * list or removes a follow, and the view receives the AttentionDynamicBean or a Boolean outcome.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AttentionCompanyBody;
import com.evteren.mine.bean.request.AttentionDynamicBody;
import com.evteren.mine.bean.response.AttentionDynamicBean;

public interface AttentionDynamicContract {
    interface Presenter {
        void getDynamicList(AttentionDynamicBody body);
        void delAttention(AttentionCompanyBody body);
    }
    interface View extends IView {
        void delAttention(Boolean isSuccess);
        void getDynamicList(AttentionDynamicBean dynamicBean);
    }
}
