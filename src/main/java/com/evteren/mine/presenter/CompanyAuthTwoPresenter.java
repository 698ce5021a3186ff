/*
 * Drives the second step of company authentication: joining a company, loading the user's
 * authentication info, submitting or resubmitting company auth data, and uploading picked media.
 * The four data calls share one form: the MineApiService observable is registered with
 * addSubscribe, and a BaseObserver passes the unwrapped result to the same-named view method if
 * the view is attached. The upload takes a separate path. It subscribes directly, runs on an io
 * thread, delivers on the main thread, and shows and hides the loading indicator itself.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.contract.CompanyAuthTwoContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyAuthTwoPresenter extends BasePresenter<CompanyAuthTwoContract.View>
        implements CompanyAuthTwoContract.Presenter {
    @Override
    public void joinCompany(CompanyAuthFirstRequest request) {
        addSubscribe(create(MineApiService.class)
                        .joinCompany(request),
                new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean response) {
                        if (isViewAttached())
                            getView().joinCompany(response);
                    }
                });
    }

    @Override
    public void getAuthData() {
        addSubscribe(create(MineApiService.class)
                        .getUserAuthenticationInfo(),
                new BaseObserver<UserAuthenticationResponseBean>() {
                    @Override
                    protected void onSuccess(UserAuthenticationResponseBean response) {
                        if (isViewAttached())
                            getView().getAuthData(response);
                    }
                });
    }

    @Override
    public void commitCompanyAuthData(CompanyAuthRequest request) {
        addSubscribe(create(MineApiService.class)
                        .commitCompanyAuthData(request),
                new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean response) {
                        if (isViewAttached())
                            getView().commitCompanyAuthData(response);
                    }
                });
    }

    /**
     * This takes the same request type as commitCompanyAuthData and differs only in the endpoint
     * it calls and the view callback it reports to.
     */
    @Override
    public void reCommitCompanyAuthData(CompanyAuthRequest request) {
        addSubscribe(create(MineApiService.class)
                        .reCommitCompanyAuthData(request),
                new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean response) {
                        if (isViewAttached())
                            getView().reCommitCompanyAuthData(response);
                    }
                });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> list) {
        // The picked LocalMedia list is converted to multipart parts by filesToMultipartBodyParts
        // before the request is built. Unlike the other methods, this chain uses a
        // DefaultObserver, which receives the whole BaseResponse wrapper instead of unwrapped
        // data.
        create(MineApiService.class)
                .uploadFileAndImage(filesToMultipartBodyParts(list))
                .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribeOn(Schedulers.io())       //在子线程执行
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().uploadFileAndImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }
}
