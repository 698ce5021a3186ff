/*
 * Presenter for a single company page. getCompany loads its CompanyBean, while attention and
 * delAttention send the same AttentionCompanyBody type to attentionCompany and delAttentionCompany
 * and get a Boolean back. Each result is handed to the view method of the same name only while the
 * view is attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.AttentionCompanyBody;
import com.evteren.addressbook.bean.request.GetCompanyBody;
import com.evteren.addressbook.bean.response.CompanyBean;
import com.evteren.addressbook.contract.CompanyContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CompanyPresent extends BasePresenter<CompanyContract.View> implements CompanyContract.Presenter {


    @Override
    public void getCompany(GetCompanyBody body) {
        addSubscribe(create(IMService.class).getCompany(body), new BaseObserver<CompanyBean>(getView()) {
            @Override
            protected void onSuccess(CompanyBean t) {
                if (isViewAttached()) {
                    getView().getCompany(t);
                }
            }

        });
    }

    @Override
    public void attention(AttentionCompanyBody body) {
        // The Boolean payload is passed unchanged to the view's attention.
        addSubscribe(create(IMService.class).attentionCompany(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean t) {
                if (isViewAttached()) {
                    getView().attention(t);
                }
            }

        });
    }

    @Override
    public void delAttention(AttentionCompanyBody body) {
        // Mirrors attention: the Boolean from delAttentionCompany goes to the view's delAttention.
        addSubscribe(create(IMService.class).delAttentionCompany(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean t) {
                if (isViewAttached()) {
                    getView().delAttention(t);
                }
            }

        });
    }


}
