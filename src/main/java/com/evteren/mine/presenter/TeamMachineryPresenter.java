/*
 * Drives a team-machinery listing screen: it fetches the list, changes an entry's show state,
 * deletes an entry and loads one car-team detail, each through MineApiService. getData subscribes
 * directly and manages the loading indicator itself. The other three go through addSubscribe with
 * a BaseObserver and pass results straight to the view callbacks of the same name. Request bodies
 * are passed on unchanged.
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
import com.evteren.mine.bean.response.CarTeamDetailBean;
import com.evteren.mine.bean.response.TeamMachineryBean;
import com.evteren.mine.contract.TeamMachineryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeamMachineryPresenter extends BasePresenter<TeamMachineryContract.View> implements TeamMachineryContract.Presenter {
    @Override
    public void getData(MyPublishBody myPublishBody) {
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread. doOnSubscribe sits downstream of
        // subscribeOn, so showLoading runs on the thread that calls getData. This subscription is
        // not handed to addSubscribe.
        create(MineApiService.class).getTeamProject(myPublishBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<TeamMachineryBean>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamMachineryBean> baseResponse) {
                        getView().hideLoading();
                        // Only the data field of the response is forwarded, and its code and
                        // message are not inspected here.
                        getView().getSuccess(baseResponse.getData());
                    }

                    @Override
                    public void onErrors(String message) {
                        // Hiding the loading view needs an attached view, but the error message is
                        // toasted either way.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void setLower(UpdateShowStateBody updateShowStateBody) {
        addSubscribe(create(MineApiService.class).updateShowState(updateShowStateBody), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse project) {
                getView().setLower(project);
            }
        });
    }

    @Override
    public void deleatePublish(UpdateShowStateBody updateShowStateBody) {
        addSubscribe(create(MineApiService.class).deleatePush(updateShowStateBody), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse project) {
                getView().deleatePublish(project);
            }
        });
    }

    @Override
    public void getDataDetail(AllDetailBody allDetailBody) {
        addSubscribe(create(MineApiService.class).getCarTeamDetail(allDetailBody), new BaseObserver<CarTeamDetailBean>() {
            @Override
            protected void onSuccess(CarTeamDetailBean carTeamDetailBean) {
                getView().getDataDetail(carTeamDetailBean);

            }
        });
    }
}
