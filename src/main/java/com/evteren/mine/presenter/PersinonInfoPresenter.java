/*
 * Handles the personal info screen: renaming the user, changing the icon and uploading picked
 * images. The rename and icon changes go through the inherited addSubscribe with a BaseObserver
 * and forward the server's Boolean. The upload builds its own RxJava chain on the io scheduler,
 * with a loading indicator and toasted errors. The presenter holds no state between these calls.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.ModifyBody;
import com.evteren.mine.bean.request.ModifyImageBody;
import com.evteren.mine.bean.request.PersinonInfoBody;
import com.evteren.mine.contract.PersinonInfoContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersinonInfoPresenter extends BasePresenter<PersinonInfoContract.View> implements PersinonInfoContract.Presenter {


    @Override
    public void modifyUser(ModifyBody dirBody) {
        // The ModifyBody goes to modifyUserName, and the Boolean reply reaches the view's
        // modifyUserNameSuccess whatever its value.
        addSubscribe(create(MineApiService.class).modifyUserName(dirBody), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean response) {
                getView().modifyUserNameSuccess(response);
            }
        });
    }

    @Override
    public void modifyImage(ModifyImageBody imageBody) {
        // modifyIcon takes the ModifyImageBody, and its Boolean result goes to the view's
        // modifyImage.
        addSubscribe(create(MineApiService.class).modifyIcon(imageBody), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean response) {
                getView().modifyImage(response);
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> images) {
        // Images are converted to multipart parts by filesToMultipartBodyParts as the call is
        // built, then sent on the io scheduler with results observed on the Android main thread.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(images))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {getView().showLoading();})
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> t) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().uploadFileAndImage(t);
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast does not need the view, so it is shown even after the view has
                        // detached.
                        ToastUitl.showShort(t);
                    }
                });
    }



    @Override
    public void commiInfo(PersinonInfoBody commitOrderBody) {

    }
}
