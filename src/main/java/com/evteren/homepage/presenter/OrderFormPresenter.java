/*
 * Backs an order form with five separate requests, each routed through the inherited addSubscribe
 * with a BaseObserver. They fetch a Boolean from getRenzheng, the user authentication info, an
 * integral update from sendToService, a privacy phone number, and that number's status. Each
 * success callback passes the unwrapped payload to the matching view method without checking
 * whether the view is attached. The methods share no state, so they can be called in any order.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.OrderFormBody;
import com.evteren.homepage.contract.OrderFormContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;

public class OrderFormPresenter extends BasePresenter<OrderFormContract.View> implements OrderFormContract.Presenter {
    @Override
    public void getData(OrderFormBody orderFormBody) {
        // The Boolean from getRenzheng is passed to the view unchanged. This observer is built
        // without the view.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getRenzheng(orderFormBody), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                getView().getDataSuccess(aBoolean);
            }
        });
    }

    @Override
    public void getState() {
        // This fetches the same getUserAuthenticationInfo data that the home page loads. Here it
        // goes to the view's getState.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getUserAuthenticationInfo(),new BaseObserver<UserAuthenticationResponseBean>(){
            @Override
            protected void onSuccess(UserAuthenticationResponseBean o) {
                getView().getState(o);
            }
        });
    }

    @Override
    public void callDelJifen(SendToServiceBean sendToServiceBean) {
        // The IntegralUpdateResponse returned by sendToService goes to the view's callDelJifen
        // unchanged.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).sendToService(sendToServiceBean),new BaseObserver<IntegralUpdateResponse>(){
            @Override
            protected void onSuccess(IntegralUpdateResponse integralUpdateResponse) {
                getView().callDelJifen(integralUpdateResponse);
            }
        });
    }

    /**
     * 获取隐私号码
     */
    @Override
    public void getPhone(PrivacyPhoneRequest privacyPhoneRequest) {
        // Only getPhone and getPhoneStatus build their BaseObserver with the view. The other three
        // methods use the no-argument constructor.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getPhone(privacyPhoneRequest), new BaseObserver<String>(getView()) {

            @Override
            protected void onSuccess(String s) {
                getView().getPhone(s);
            }
        });
    }

    @Override
    public void getPhoneStatus(PrivacyPhoneRequest privacyPhoneRequest) {
        // The status check takes the same PrivacyPhoneRequest as getPhone and returns a Boolean to
        // the view.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getPhoneStatus(privacyPhoneRequest), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                getView().getPhoneStatus(aBoolean);
            }
        });
    }
}
