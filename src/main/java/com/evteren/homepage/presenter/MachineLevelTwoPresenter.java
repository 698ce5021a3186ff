/*
 * Implements the contract's getData with an empty body, so a call sends no request and leaves the
 * view untouched.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.contract.MachineLevelTwoContract;
import com.evteren.library_base.mvp.BasePresenter;

public class MachineLevelTwoPresenter extends BasePresenter<MachineLevelTwoContract.View> implements MachineLevelTwoContract.Presenter {
    @Override
    public void getData(String body1, String body2) {

    }
}
