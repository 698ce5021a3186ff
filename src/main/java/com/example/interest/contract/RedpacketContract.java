/*
 * Declares the contract for creating a red packet. Five Presenter requests cover config, creation
 * from a RedPacketBody, wallet info, media upload and account state, and each has a same-named
 * View callback. getMoneyFailed has no Presenter counterpart.
 */
package com.example.interest.contract;

import com.example.interest.bean.RedPacketBean;
import com.example.interest.bean.RedPacketConfigBean;
import com.example.interest.requestbody.RedPacketBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface RedpacketContract {


    interface View extends IView{


        void getConfig(RedPacketConfigBean body);

        void create(RedPacketBean body);


        /**
         * Unlike the other View callbacks, this one carries only an int code rather than a result
         * bean.
         */
        void getMoneyFailed(int code);

        void getWalletInfo(MyWalletInfoResponse body);

        /**
         * Takes the whole BaseResponse wrapper around the upload results rather than the bare
         * list.
         */
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> body);

        void getAccountState(boolean body);


    }


    interface Presenter {

        void getConfig();
        void create(RedPacketBody body);

        void getWalletInfo(CommonEmptyRequest request);

        void uploadFileAndImage(List<LocalMedia> list);

        void getAccountState();


    }


}
