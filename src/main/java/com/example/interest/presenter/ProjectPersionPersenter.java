/*
 * Implements the ProjectPersionContract presenter. Its getData takes two strings and returns
 * without sending a request or calling the view.
 */
package com.example.interest.presenter;

import com.example.interest.contract.ProjectPersionContract;
import com.evteren.library_base.mvp.BasePresenter;

public class ProjectPersionPersenter extends BasePresenter<ProjectPersionContract.View> implements ProjectPersionContract.Presenter {

    @Override
    public void getData(String data, String data2) {
    }
}
