/*
 * Declares the transfer contract. transfer takes a TransferBody and has a Boolean View callback.
 * getGroupUser takes a GroupUserBody and has a GroupUserBean list callback, the same pair as in
 * SearchGroupUserContract.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupUserBean;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.TransferBody;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface TransferContract {


    interface View extends IView{


        void transfer(Boolean body);


        void getGroupUser(List<GroupUserBean> body);

    }


    interface Presenter {

        void transfer(TransferBody body);

        void getGroupUser(GroupUserBody body);


    }


}
