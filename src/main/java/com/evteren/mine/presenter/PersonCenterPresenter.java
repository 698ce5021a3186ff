/*
 * Loads another user's profile and handles friend requests for the person-center screen, passing
 * results to PersonCenterContract.View. getUserInfo and addFriend subscribe directly with a
 * DefaultObserver on the IO scheduler and deliver to the main thread. agree goes through
 * addSubscribe with a view-aware BaseObserver. Unlike most presenters in this package, the error
 * callbacks here show the toast only while the view is attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.FriendStateDisposeBody;
import com.evteren.mine.bean.request.PersonCenterBody;
import com.evteren.mine.bean.response.AddFriendBean;
import com.evteren.mine.bean.response.PersonCenterBean;
import com.evteren.mine.contract.PersonCenterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonCenterPresenter extends BasePresenter<PersonCenterContract.View> implements PersonCenterContract.Presenter {
    @Override
    public void getUserInfo(PersonCenterBody body) {
        // showLoading fires on subscription on the caller's thread. onSuccess and onErrors run on
        // the main thread and hide it again.
        create(MineApiService.class).getPersonInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<PersonCenterBean>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonCenterBean> bean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getUserInfo(bean.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The toast sits inside the attach check, so an error arriving after
                            // the screen closes shows nothing.
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }


    @Override
    public void addFriend(AddFriendBody body) {
        create(MineApiService.class).addFriend(body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<AddFriendBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AddFriendBean> bean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The view gets the payload first, and then the server's msg is shown
                            // as a toast even on success.
                            getView().addFriend(bean.getData());
                            ToastUitl.showShort(bean.getMsg());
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

    @Override
    public void agree(FriendStateDisposeBody body) {
        // BaseObserver is used with the raw BaseResponse type, so onSuccess receives the whole
        // response object and forwards it unchanged to getView().agree.
        addSubscribe(create(MineApiService.class).friendStateDispose(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if(isViewAttached()){
                    getView().agree(baseResponse);
                }
            }
        });
    }
}
