/*
 * Declares the contract for red packet details: the Presenter takes a RobRedPackageDetailsRequest
 * and the View callback takes a RobRedPackageDetailsResponse.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.RobRedPackageDetailsRequest;
import com.example.interest.bean.response.RobRedPackageDetailsResponse;
import com.evteren.library_base.mvp.IView;

public interface RobRedPackageDetailsContract {


    interface View extends IView{


        void getData(RobRedPackageDetailsResponse body);

    }


    interface Presenter {

        void getData(RobRedPackageDetailsRequest body);


    }


}
