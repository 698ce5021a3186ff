/*
 * Pairs a search request in a SearchBody with a same-named view callback that receives the
 * SearchBean result.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.SearchBody;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.library_base.mvp.IView;

public interface SearchContract {

    interface Presenter {

        void search(SearchBody body);
    }

    interface View extends IView {

        void search(SearchBean bean);
    }
}
