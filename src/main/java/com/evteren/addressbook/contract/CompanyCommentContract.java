/*
 * Pairs a presenter call that requests comments with a CompanyCommentBody and a same-named view
 * callback that receives the CompanyCommentBean.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.response.CompanyCommentBean;
import com.evteren.library_base.mvp.IView;

public interface CompanyCommentContract {

    interface Presenter {

        void getComment(CompanyCommentBody body);
    }

    interface View extends IView {

        void getComment(CompanyCommentBean bean);
    }
}
