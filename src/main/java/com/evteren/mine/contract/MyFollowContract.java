/*
 * Loads followed entries from a PageBody and passes the MyFollowBean to the view's getData.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.PageBody;
import com.evteren.mine.bean.response.MyFollowBean;

public interface MyFollowContract {
    interface Presenter {
        void getData(PageBody body);
    }

    interface View extends IView {
        void getData(MyFollowBean successBean);
    }
}
