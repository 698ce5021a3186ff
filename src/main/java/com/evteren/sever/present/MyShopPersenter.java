/*
 * Drives the shop editing screen: it loads service types and an existing shop's detail, submits a
 * new or modified shop, and uploads picked media. Four calls follow the shared pattern of
 * addSubscribe with a BaseObserver bound to the view, and they deliver only while a view is
 * attached. Image upload instead subscribes directly with a DefaultObserver and manages the
 * loading indicator itself, showing it when the request starts and hiding it on either outcome.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ShopDetailBean;
import com.evteren.sever.constract.MyShopContract;
import com.evteren.sever.requestbody.AddShopBody;
import com.evteren.sever.requestbody.ServeDetailBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyShopPersenter extends BasePresenter<MyShopContract.View> implements MyShopContract.Presenter {
    @Override
    public void getType(ServiceTypeRequestBody body) {
        addSubscribe(create(ServeApiService.class).serveType(body), new BaseObserver<List<SerivceTypeBean>>(getView()) {
            @Override
            protected void onSuccess(List<SerivceTypeBean> response) {
                if (isViewAttached()) {
                    getView().getType(response);
                }
            }
        });
    }

    @Override
    public void addShop(AddShopBody body) {
        // addShop and modify send the same AddShopBody type to different endpoints, and the view
        // receives the raw BaseResponse from each.
        addSubscribe(create(ServeApiService.class).addShop(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().addShop(response);
                }
            }
        });
    }

    @Override
    public void shopDetail(ServeDetailBody body) {
        addSubscribe(create(ServeApiService.class).serveDetail(body), new BaseObserver<ShopDetailBean>(getView()) {
            @Override
            protected void onSuccess(ShopDetailBean response) {
                if (isViewAttached()) {
                    getView().shopDetail(response);
                }
            }
        });
    }

    @Override
    public void modify(AddShopBody body) {
        addSubscribe(create(ServeApiService.class).modifyShop(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().modify(response);
                }
            }
        });
    }

    @Override
    public void uploadImage(List<LocalMedia> list) {
        // The picked LocalMedia list is turned into multipart parts before the request.
        // subscribeOn moves the network work to the io scheduler and observeOn delivers results on
        // the Android main thread. Because doOnSubscribe comes after subscribeOn, showLoading runs
        // on the thread that calls subscribe, before the upload starts.
        create(ServeApiService.class).uploadFileAndImage(filesToMultipartBodyParts(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The view receives the full BaseResponse wrapper, not just its list
                            // of upload results.
                            getView().uploadImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String e) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The error message is shown even when the view has detached, since only
                        // hideLoading is guarded by the attachment check.
                        ToastUitl.showShort(e);
                    }
                });
    }
}
