/*
 * Declares the contract for reporting a group. The Presenter sends a RepotGroupBody and uploads
 * selected LocalMedia images; the View gets a Boolean report result and the full upload response.
 */
package com.example.interest.contract;

import com.example.interest.requestbody.RepotGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ReportGroupContract {


    interface View extends IView{


        void report(Boolean body);


        void uploadImage(BaseResponse<List<UploadImageOrFileResponse>> body);

    }


    interface Presenter {

        void report(RepotGroupBody body);


        void uploadImage(List<LocalMedia> list);


    }


}
