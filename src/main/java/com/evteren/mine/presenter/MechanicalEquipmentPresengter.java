/*
 * Loads a MechanicalEquipmentBean for a MyPublishBody, changes an item's show state, deletes a
 * publication and loads one item's JiXieDetailBean. getData uses a direct Rx chain that shows a
 * loading indicator and toasts errors. The other three calls go through addSubscribe with a
 * BaseObserver and forward their results unchanged. setLower and deleatePublish take the same
 * UpdateShowStateBody, so both identify their target in the same request shape.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.mine.bean.response.MechanicalEquipmentBean;
import com.evteren.mine.contract.MechanicalEquipmentContarct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MechanicalEquipmentPresengter extends BasePresenter<MechanicalEquipmentContarct.View> implements MechanicalEquipmentContarct.Presenter {

    @Override
    public void getData(MyPublishBody loginBody) {
        // The request runs on IO and the callbacks on the main thread. Loading starts on the
        // caller's thread when the chain is subscribed.
        create(MineApiService.class).getMechanicalEquipment(loginBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<MechanicalEquipmentBean>() {
                    @Override
                    public void onSuccess(BaseResponse<MechanicalEquipmentBean> data) {
                        // No isViewAttached check here, while onErrors has one. The
                        // MechanicalEquipmentBean is unwrapped from BaseResponse before it reaches
                        // getSuccess.
                        getView().hideLoading();
                        getView().getSuccess(data.getData());
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void setLower(UpdateShowStateBody request) {
        // Sends the change through updateShowState and hands the whole BaseResponse to setLower,
        // so the view gets the code and msg rather than just data.
        addSubscribe(create(MineApiService.class).updateShowState(request), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().setLower(data);
            }
        });
    }

    @Override
    public void deleatePublish(UpdateShowStateBody request) {
        // Deletion also takes an UpdateShowStateBody, and its BaseResponse reaches deleatePublish
        // untouched.
        addSubscribe(create(MineApiService.class).deleatePush(request), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().deleatePublish(data);
            }
        });
    }

    @Override
    public void getDatadetail(AllDetailBody request) {
        // Forwards the JiXieDetailBean for an AllDetailBody; no loading indicator is shown for
        // this call.
        addSubscribe(create(MineApiService.class).getJiXieDetail(request), new BaseObserver<JiXieDetailBean>() {
            @Override
            protected void onSuccess(JiXieDetailBean data) {
                getView().getDatadetail(data);
            }
        });
    }
}
