/*
 * Presenter for company comments. getComment sends a CompanyCommentBody to IMService. BaseObserver
 * then hands onSuccess the CompanyCommentBean payload, which is forwarded to the view.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.response.CompanyCommentBean;
import com.evteren.addressbook.contract.CompanyCommentContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CompanyCommentPresent extends BasePresenter<CompanyCommentContract.View> implements CompanyCommentContract.Presenter {


    @Override
    public void getComment(CompanyCommentBody body) {
        addSubscribe(create(IMService.class).getComment(body), new BaseObserver<CompanyCommentBean>(getView()) {
            @Override
            protected void onSuccess(CompanyCommentBean t) {
                // The view may have been detached while the request ran, so the result is
                // delivered only while a view is still attached.
                if (isViewAttached()) {
                    getView().getComment(t);
                }
            }

        });
    }


}
