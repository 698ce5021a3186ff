/*
 * Drives the personal identity-verification screen: it sends requests through MineApiService and
 * hands each outcome to the attached PersonAuthContract.View. Most methods subscribe directly with
 * a DefaultObserver. The request runs on the IO scheduler and its result arrives on the Android
 * main thread, where onSuccess or onErrors hides the loading indicator and either notifies the
 * view or shows a toast. getPersonAuthData and idCardOcr instead go through the inherited
 * addSubscribe with a BaseObserver that overrides only onSuccess. The callbacks check
 * isViewAttached before touching the view, because replies can arrive after the screen has gone.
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
import com.evteren.mine.bean.request.OrcIdcardRequest;
import com.evteren.mine.bean.request.PersonAuthRequest;
import com.evteren.mine.bean.response.OrcIdcardResponse;
import com.evteren.mine.bean.response.PersonAuthResponse;
import com.evteren.mine.contract.PersonAuthContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
 * 个人认证的Presenter
 */
public class PersonAuthPresenter extends BasePresenter<PersonAuthContract.View> implements PersonAuthContract.Presenter {

    @Override
    public void commitPersonAuthData(PersonAuthRequest personAuthRequest) {
        // subscribeOn(Schedulers.io()) moves the network work off the caller's thread, and
        // observeOn(mainThread) makes both callbacks run on the UI thread. Because doOnSubscribe
        // sits below subscribeOn, showLoading runs on the thread that calls this method.
        create(MineApiService.class).commitPersonAuthData(personAuthRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A reply that reaches onSuccess can still carry a non-zero business
                            // code. For example, code 1 shows its msg as a toast and the view is
                            // not told, while only code 0 forwards the whole response.
                            if (response.getCode() != 0) {
                                ToastUitl.showShort(response.getMsg());
                            } else {
                                getView().commitPersonAuthData(response);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast is shown even when the view is detached, so the error message
                        // is never silently dropped.
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void reCommitPersonAuthData(PersonAuthRequest personAuthRequest) {
        // Same flow as commitPersonAuthData, with a different endpoint. A code-0 reply lands in
        // the same view callback, getView().commitPersonAuthData, so the view cannot tell a first
        // submission from a resubmission by the callback alone.
        create(MineApiService.class).reCommitPersonAuthData(personAuthRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            if (response.getCode() != 0) {
                                ToastUitl.showShort(response.getMsg());
                            } else {
                                getView().commitPersonAuthData(response);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void getPersonAuthData() {
        // Uses the no-argument BaseObserver, unlike idCardOcr, which passes the view to its
        // observer.
        addSubscribe(create(MineApiService.class).getPersonAuthData(), new BaseObserver<PersonAuthResponse>() {
            @Override
            protected void onSuccess(PersonAuthResponse data) {
                if (isViewAttached()) {
                    // Both branches hand the view exactly what arrived, so a null result reaches
                    // getPersonAuthData as null and the view must handle it.
                    if (data != null) {
                        getView().getPersonAuthData(data);
                    } else {
                        getView().getPersonAuthData(null);
                    }
                }
            }
        });
    }

    @Override
    public void uploadFileAndImage(ArrayList<LocalMedia> path) {
        // filesToMultipartBodyParts runs eagerly on the calling thread while the request is being
        // built, so any file reading it does happens before the IO scheduler takes over.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(path))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The whole BaseResponse is forwarded with no code check, leaving the
                            // view to inspect the code and the uploaded items.
                            getView().uploadFileAndImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }

    /*
     * 获取实名认证数据
     */
    @Override
    public void getAuthData() {
        // No loading indicator is shown or hidden here, so this request runs without visible
        // progress.
        create(MineApiService.class).getUserAuthenticationInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<UserAuthenticationResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UserAuthenticationResponseBean> response) {
                        if (isViewAttached()) {
                            // Only the payload from getData() reaches the view, not the code or
                            // msg.
                            getView().getAuthData(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void idCardOcr(OrcIdcardRequest request) {
        // Unlike getPersonAuthData, the view is passed into BaseObserver's constructor.
        addSubscribe(create(MineApiService.class).idCardOcr(request), new BaseObserver<OrcIdcardResponse>(getView()) {
            @Override
            protected void onSuccess(OrcIdcardResponse orcIdcardResponse) {
                if (isViewAttached()) {
                    getView().idCardOcr(orcIdcardResponse);
                }
            }
        });
    }
}
