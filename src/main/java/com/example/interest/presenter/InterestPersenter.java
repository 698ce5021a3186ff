/*
 * Loads the interest screen's four data sets in one chain, sends each result to the matching view
 * callback, and also submits join-group applications. getData concatenates four InterestApiService
 * calls, so the banner, category, joined-group and hot-group requests run one after another in
 * that order. Each runs on the io scheduler, and its result is delivered on the Android main
 * thread. A single BaseMuiltObserver receives every response and routes it by the runtime type of
 * its data, because the four streams merge into one untyped stream.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;
import com.example.interest.contract.InterestContract;
import com.evteren.library_base.base.BaseMuiltObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InterestPersenter extends BasePresenter<InterestContract.View> implements InterestContract.Presenter {
    @Override
    public void getData(BannerRequest bannerRequest, GroupCategoryRequest request, GroupAlreadyJoinListRequest alreadyJoinListRequest, GroupAlreadyJoinListRequest joinListRequest, boolean isShowLoading) {
        // concat subscribes to the next source only after the previous one completes, so the view
        // callbacks fire in the listed order. If one source errors, the sources after it are never
        // requested.
        Observable.concat(
                create(InterestApiService.class).getBanner(bannerRequest),
                create(InterestApiService.class).getGroupCategoryData(request),
                create(InterestApiService.class).getGroupAlreadyJoinListData(alreadyJoinListRequest),
                create(InterestApiService.class).getHotGroupListData(joinListRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseMuiltObserver(getView(),isShowLoading) {
                    @Override
                    protected void onSuccess(BaseResponse<?> baseModelBean) {
                        // Responses arrive as BaseResponse<?>, so the kind of payload is found
                        // with instanceof. A list is banner or category data, and a single object
                        // is the joined-group or hot-group result.
                        Object data = baseModelBean.getData();
                        if (data instanceof List) {
                            List objects = (List) data;
                            // Only the first element's type is checked. An empty list is dropped
                            // with no callback because its type cannot be told; for example, a
                            // banner call returning zero items leaves the banner untouched.
                            if(objects.size()>0){
                                if (objects.get(0) instanceof BannerResponse) {
                                    getView().getBanner(objects);
                                }else if (objects.get(0) instanceof GroupCategoryListDataResponse) {
                                    getView().getCategoryData(objects);
                                }
                            }

                        } else {
                            if (data instanceof GroupAlreadyJoinListDataResponse) {
                                getView().getAlreadyJoinListData((GroupAlreadyJoinListDataResponse) data);
                            } else if (data instanceof GroupHotTenListDataResponse) {
                                getView().getHotGroupListData((GroupHotTenListDataResponse) data);
                            }
                        }
                    }

                    @Override
                    protected void onErrors(String message) {
                        // An error from any of the four sources ends the whole chain here, and
                        // only a toast is shown; no view callback runs.
                        ToastUitl.showShort(message);
                    }
                });


    }

    @Override
    public void applyJoin(ApplyJoinGroupRequest request) {
        // Unlike getData, this uses a DefaultObserver, and the unwrapped Boolean is forwarded only
        // while the view is still attached.
        create(InterestApiService.class)
                .applyJoin(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>(){
                    @Override
                    public void onSuccess(BaseResponse<Boolean> baseModelBean) {
                        if(isViewAttached()){
                            getView().applyJoinSuccess(baseModelBean.getData());
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }
}
