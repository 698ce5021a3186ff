package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.AdvertRequest;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.library_base.mvp.IView;

import java.util.ArrayList;

/**
 * The splash screen asks for the adverts of one placement and receives the list itself, not the
 * response wrapper.
 */
public interface SplashContract {

    interface Presenter {

        void getAdvertData(AdvertRequest request);
    }

    interface View extends IView {

        void getAdvertData(ArrayList<AdvertResponse> advertResponse);
    }
}
