/*
 * Activity shell that inflates activity_group_type; createPresenter returns null, and its view
 * setup and loading hooks are empty.
 */
package com.example.interest.activity;

import com.example.interest.R;
import com.example.interest.presenter.ProjectPersionPersenter;
import com.evteren.library_base.base.BaseMVPActivity;

public class ProjectPersionActivity extends BaseMVPActivity<ProjectPersionPersenter>{

    @Override
    protected ProjectPersionPersenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_type;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
