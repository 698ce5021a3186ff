/*
 * Loads the contacts screen in one pass. Friend states, friends and groups are fetched from
 * IMService as a single concatenated stream, and each response is routed to the view by the
 * runtime type of its payload. Loading is hidden when the stream completes or fails, and is
 * optionally shown at subscription time.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.contract.ContractsListContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContractsListPresent extends BasePresenter<ContractsListContract.View> implements ContractsListContract.Presenter {

    @Override
    public void getData(FriendStateAllBody unReadBody, SelFriAllBody friAllBody, SelGroupAllBody groupAllBody, boolean showLoading) {
        Observable<BaseResponse<ContactsListBean>> selFriAll = create(IMService.class).selFriAll(friAllBody);

        // concat subscribes to the three calls one after another in this order, so friendStateAll
        // finishes before selFriAll starts, and groups come last; an error in one skips the rest.
        Observable.concat(create(IMService.class).friendStateAll(unReadBody),
                selFriAll, create(IMService.class).selGroupAll(groupAllBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showLoading) {
                        getView().showLoading();
                    }
                })
                .subscribe(new Observer<BaseResponse<? extends Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<? extends Object> t) {
                        // The payload type picks the target; for example, a GroupListBean goes to
                        // getGroupAll. A null or other payload matches no branch and is dropped.
                        Object data = t.getData();
                        if (data instanceof ContactsListBean) {
                            getView().getContactsList((ContactsListBean) data);
                        } else if (data instanceof GroupListBean) {
                            getView().getGroupAll((GroupListBean) data);
                        } else if (data instanceof NewFriendListBean) {
                            getView().getUnReadMessage((NewFriendListBean) data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading is called here and in onComplete even when showLoading was
                        // false.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });

    }
}
