/*
 * Drives company authentication: uploading chosen images or files, running business OCR on a
 * request, and checking the first-step data through getCompanyIsExist. The upload builds its own
 * Rx chain, with the request on an io thread, delivery on the main thread and the view's loading
 * state around it. The other two go through addSubscribe and report only while a view is attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.OrcCompanyRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.OrcCompanyResponse;
import com.evteren.mine.contract.CompanyAuthContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyAuthPresenter extends BasePresenter<CompanyAuthContract.View> implements CompanyAuthContract.Presenter {
  @Override
  public void uploadFileAndImage(List<LocalMedia> list) {
    // The selected LocalMedia list is passed through filesToMultipartBodyParts, and its result is
    // what the upload call sends.
    create(MineApiService.class)
            .uploadFileAndImage(filesToMultipartBodyParts(list))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())//生产事件让子线程处理，我们观察事件变化还是得在主线程
            .doOnSubscribe((Disposable disposable) -> {
              getView().showLoading();
            })
            .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
              @Override
              public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                if (isViewAttached()) {
                  getView().hideLoading();
                  // The full BaseResponse with its list of upload results is passed on, not just
                  // the data.
                  getView().uploadFileAndImage(response);
                }
              }

              @Override
              public void onErrors(String errorMsg) {
                // Here the error toast is also limited to an attached view, so a detached screen
                // gets no message.
                if (isViewAttached()) {
                  getView().hideLoading();
                  ToastUitl.showShort(errorMsg);
                }
              }
            });
  }

  @Override
  public void businessOrc(OrcCompanyRequest request) {
    addSubscribe(create(MineApiService.class).businessOcr(request), new BaseObserver<OrcCompanyResponse>(getView()) {
      @Override
      protected void onSuccess(OrcCompanyResponse orcCompanyResponse) {
        if (isViewAttached()) {
          getView().businessOrc(orcCompanyResponse);
        }
      }
    });
  }

  @Override
  public void firstNextAuthData(CompanyAuthFirstRequest request) {
    // The first-step data is posted to getCompanyIsExist, and the CompanyAuthResponse goes to the
    // view's firstNextAuthData.
    addSubscribe(create(MineApiService.class).getCompanyIsExist(request), new BaseObserver<CompanyAuthResponse>() {
      @Override
      protected void onSuccess(CompanyAuthResponse response) {
        if (isViewAttached()) {
          getView().firstNextAuthData(response);
        }
      }
    });
  }
}
