/*
 * Backs the group settings screen: it loads the group details and the member list, and it sends
 * updates, a new notice, file uploads, deletion and leaving the group. Most methods hand an
 * InterestApiService call and a BaseObserver to addSubscribe. On success, once isViewAttached is
 * true, they forward the unwrapped result to the view method of the same name. uploadFileAndImage
 * instead subscribes itself with a DefaultObserver so that it can show and hide a loading
 * indicator.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.GroupSettingContract;
import com.example.interest.requestbody.DeleteGroupBody;
import com.example.interest.requestbody.ExitGroupBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.NoticeBody;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupSettingPersenter extends BasePresenter<GroupSettingContract.View> implements GroupSettingContract.Presenter {

    /**
     * 获取群聊基本信息
     *
     * @param detailBody
     */
    @Override
    public void getGroupDetail(GroupDetailBody detailBody) {
        addSubscribe(create(InterestApiService.class).getGroupMessage(detailBody), new BaseObserver<GroupDetailBean>() {
            @Override
            protected void onSuccess(GroupDetailBean groupDetailBean) {
                if (isViewAttached()) {
                    getView().getGroupDetail(groupDetailBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                // After the inherited error handling, any failure to load the details also
                // triggers the view's isMove callback.
                super.onError(t);
                getView().isMove();
            }
        });
    }

    /**
     * 获取群聊用户信息
     *
     * @param userBody
     */
    @Override
    public void getGroupUser(GroupUserBody userBody) {
        // The member list arrives as a List of GroupUserBean and is passed to the view as
        // received.
        addSubscribe(create(InterestApiService.class).getGroupUser(userBody), new BaseObserver<List<GroupUserBean>>(getView()) {
            @Override
            protected void onSuccess(List<GroupUserBean> groupUserBeans) {
                if (isViewAttached()) {
                    getView().getGroupUser(groupUserBeans);
                }
            }
        });
    }


    /**
     * 发布公告通知
     *
     * @param requestBody
     */
    @Override
    public void publishNotice(NoticeBody requestBody) {
        // pulishNotice is the service method's own spelling; the Boolean result goes to
        // publishNotice on the view.
        addSubscribe(create(InterestApiService.class).pulishNotice(requestBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().publishNotice(aBoolean);
                }
            }
        });
    }


    /**
     * 更改群聊信息
     *
     * @param updateGroupBody
     */
    @Override
    public void updateGroup(UpdateGroupBody updateGroupBody) {
        // Sends the changed group fields in UpdateGroupBody and gets back only a Boolean.
        addSubscribe(create(InterestApiService.class).updateGroup(updateGroupBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().updateGroup(aBoolean);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param files
     */
    @Override
    public void uploadFileAndImage(List<LocalMedia> files) {
        // filesToMultipartBodyParts is an argument, so it runs on the caller's thread as soon as
        // this method is called; only the upload itself runs on the io scheduler.
        create(InterestApiService.class).uploadFileAndImage(filesToMultipartBodyParts(files))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Shown at subscription and hidden on success or failure; on failure the toast
                    // appears even if the view has detached.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The whole BaseResponse with its list of upload results is passed on,
                            // not just getData().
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


    /**
     * 删除群聊
     */
    @Override
    public void deleteGroup(DeleteGroupBody deleteGroupBody) {
        // Delete and exit differ only in body type, endpoint and view callback; both report a
        // Boolean.
        addSubscribe(create(InterestApiService.class).deleteGroup(deleteGroupBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().deleteGroup(aBoolean);
                }
            }
        });
    }

    /**
     * 退出群聊
     */
    @Override
    public void exit(ExitGroupBody exitGroupBody) {
        // exit calls the service's exitGroup.
        addSubscribe(create(InterestApiService.class).exitGroup(exitGroupBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().exit(aBoolean);
                }
            }
        });
    }
}
