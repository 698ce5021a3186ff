/*
 * Declares three presenter calls, loading a company and adding or removing attention, each
 * answered by a same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.AttentionCompanyBody;
import com.evteren.addressbook.bean.request.GetCompanyBody;
import com.evteren.addressbook.bean.response.CompanyBean;
import com.evteren.library_base.mvp.IView;

public interface CompanyContract {

    interface Presenter {

        void getCompany(GetCompanyBody body);

        void attention(AttentionCompanyBody body);

        void delAttention(AttentionCompanyBody body);
    }

    interface View extends IView {

        void getCompany(CompanyBean bean);

        /**
         * The boxed Boolean means these callbacks may be given null as well as true or false.
         */
        void attention(Boolean success);

        void delAttention(Boolean success);
    }
}
