/*
 * Requests loop group data with a LoopGroupMesBody and delivers the LoopGroupMesBean to the view's
 * method of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.LoopGroupMesBody;
import com.evteren.mine.bean.response.LoopGroupMesBean;

public interface LoopGroupMesContract {
    interface Presenter {
        void getLoopGroupMes(LoopGroupMesBody body);
    }
    interface View extends IView {
        void getLoopGroupMes(LoopGroupMesBean mesBean);
    }
}
