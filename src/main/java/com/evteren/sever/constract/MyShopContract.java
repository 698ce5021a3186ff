/*
 * MVP contract for creating and editing a shop. The presenter loads shop details and service
 * types, uploads images, and adds or updates the shop. Each outcome goes to the View callback of
 * the same name.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ShopDetailBean;
import com.evteren.sever.requestbody.AddShopBody;
import com.evteren.sever.requestbody.ServeDetailBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MyShopContract {
    interface View extends IView {
        void shopDetail(ShopDetailBean shopDetailBean);

        /**
         * addShop and modify both take an AddShopBody, and the view gets the raw BaseResponse
         * because those endpoints declare no typed data.
         */
        void addShop(BaseResponse baseResponse);

        void modify(BaseResponse baseResponse);

        void getType(List<SerivceTypeBean> list);

        void uploadImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse);
    }

    interface Presenter {
        void shopDetail(ServeDetailBody body);

        void addShop(AddShopBody body);

        void modify(AddShopBody body);

        void getType(ServiceTypeRequestBody body);

        /**
         * Takes picture-selector LocalMedia items, which the presenter turns into uploads. The
         * view receives the whole envelope, not only the list.
         */
        void uploadImage(List<LocalMedia> images);

    }
}
