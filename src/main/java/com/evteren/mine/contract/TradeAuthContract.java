/*
 * Declares trade authentication: committing or recommitting a TradeAuthRequest, uploading selected
 * media, and loading saved trade authentication data and general auth data. Presenter is declared
 * first, and each View method shares its counterpart's name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.TradeAuthRequest;
import com.evteren.mine.bean.response.TradeAuthResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易认证contract
 */
public interface TradeAuthContract {
    interface Presenter {
        void commitTradeAuthData(TradeAuthRequest request);
        void reCommitTradeAuthData(TradeAuthRequest request);
        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void uploadFileAndImage(ArrayList<LocalMedia> selectList);
        /**
         * This and getAuthData take no request; their results come back as TradeAuthResponse and
         * UserAuthenticationResponseBean.
         */
        void getTradeAuthData();
        void getAuthData();

    }

    interface View extends IView {
        void commitTradeAuthData(BaseResponse response);
        void reCommitTradeAuthData(BaseResponse response);
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> imageOrFileResponse);
        void getTradeAuthData(TradeAuthResponse response);
        void getAuthData(UserAuthenticationResponseBean response);
    }
}
