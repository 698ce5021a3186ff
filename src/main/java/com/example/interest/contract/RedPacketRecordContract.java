/*
 * Declares the MVP contract for paged red packet records: each Presenter method takes a PageBody,
 * and the View has a same-named callback for the received or sent record bean.
 */
package com.example.interest.contract;

import com.example.interest.bean.RedPacketGetBean;
import com.example.interest.bean.RedPacketSendBean;
import com.example.interest.requestbody.PageBody;
import com.evteren.library_base.mvp.IView;

public interface RedPacketRecordContract {


    interface View extends IView{


        void getRecord(RedPacketGetBean body);


        void sendRecord(RedPacketSendBean body);

    }


    interface Presenter {

        void getRecord(PageBody body);

        void sendRecord(PageBody body);


    }


}
