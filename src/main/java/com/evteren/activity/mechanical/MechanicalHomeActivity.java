/*
 * Shows the machinery home screen, with a header grid of picture items above a list of machine
 * entries, plus a search entry and a back button. On creation it reads the current user, attaches
 * the header and both adapters, registers itself as callback on the injected
 * MechanicalHomeService, shows a progress dialog and requests home data under requestTag. Returned
 * beans are routed through a ResponseHandler. onSuccess, for a matching tag, parses the result
 * string into a MechanicalHomeBean and fills both adapters. errorCallBack closes the dialog and
 * delegates to JzjErrorHandler. onDestroy unregisters from and releases the service.
 */
package com.evteren.activity.mechanical;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.adapter.MechanicalHomeAdapter;
import com.evteren.adapter.MechanicalListAdapter2;
import com.evteren.component.JzjGridView;
import com.evteren.component.ShapeBackGroundView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MechanicalHomeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.MechanicalHomeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.AppConfig;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ListResultCallback;
import callback.ErrorCallback2;

import java.util.List;

public class MechanicalHomeActivity extends JzjBaseActivity
        implements View.OnClickListener, ResultCallback, ListResultCallback, ErrorCallback2 {
    @BindView(R.id.mechanicalListView)
    ListView mechanicalListView;
    @BindView(R.id.mechanicalSearchLayout)
    ShapeBackGroundView mechanicalSearchLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    private JzjGridView topGridView;
    /**
     * The injected fields are dereferenced in initData, so they must already be set when onCreate
     * runs.
     */
    @Inject
    private UserUtils userUtils;
    private MechanicalHomeAdapter picAdapter;
    private MechanicalListAdapter2 listAdapter;
    private ProgressDialog progressDialog;
    @Inject
    private MechanicalHomeService mechanicalHomeService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private UserBean currentUser;

    /**
     * Built with this activity at construction; onReturnBean passes every returned bean through
     * it.
     */
    private ResponseHandler presenter = new ResponseHandler(this);
    /**
     * Sent with the home request; onSuccess ignores results carrying any other tag.
     */
    private String requestTag = "MechanicalHomeActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechical_home_layout);
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        // The user is handed to the list adapter before any data arrives.
        currentUser = userUtils.getUser();
        mechanicalSearchLayout.setOnClickListener(this);
        // Must run before topGridView is used. It also adds the header before the list gets its
        // adapter, which older ListView versions require.
        initHeaderView();
        picAdapter = new MechanicalHomeAdapter(this);
        topGridView.setAdapter(picAdapter);

        listAdapter = new MechanicalListAdapter2(this);
        listAdapter.setUser(currentUser);
        mechanicalListView.setAdapter(listAdapter);

        // Callbacks are registered before the request is sent so that no response arrives
        // unhandled.
        mechanicalHomeService.addListResultCallback((ListResultCallback) this);
        mechanicalHomeService.addCallback(this);
        // Dismissed in onSuccess or errorCallBack.
        progressDialog = DialogUtils.showProgressDialog(this);
        mechanicalHomeService.requestHomeData(AppConfig.MECHANICAL_HOME_URL, requestTag);

        backBtn.setOnClickListener(this);
    }

    private void initHeaderView() {
        // Inflated without a parent, so the header root's layout parameters are not resolved
        // against a container.
        View headerView = LayoutInflater.from(this).inflate(R.layout.mechanical_home_list_header_layout, null);
        topGridView = (JzjGridView) headerView.findViewById(R.id.topGridView);
        mechanicalListView.addHeaderView(headerView);
    }

    /**
     * A null or empty list is skipped and the adapter keeps its previous contents. For example, a
     * response with pictures but no data list updates only the grid.
     */
    private void bindHomeData(MechanicalHomeBean brr) {
        List<MechanicalHomeBean> pics = brr.getPicList();
        List<MechanicalBean> mechanicalBeans = brr.getDataList();
        if (pics != null && pics.size() > 0) {
            picAdapter.setData(pics);
            picAdapter.notifyDataSetChanged();
        }
        if (mechanicalBeans != null && mechanicalBeans.size() > 0) {
            listAdapter.setData(mechanicalBeans);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.mechanicalSearchLayout:
                Intent searchIntent = new Intent(MechanicalHomeActivity.this, HomeSearchActivity.class);
                // Same "obj" value as the release screen's type search, but without the "release"
                // extra and without waiting for a result.
                searchIntent.putExtra("obj", "3");
                startActivity(searchIntent);
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean, String dataTag) {
        // The dialog is dismissed for every tag, including ones ignored below.
        DialogUtils.dismissProgressDialog(progressDialog);
        ReturnBean resultBean = null;
        if (requestTag.equals(dataTag)) {
            // The cast relies on results for this tag being ReturnBean instances.
            resultBean = (ReturnBean) baseBean;
            String resultString = resultBean.getResult();
            MechanicalHomeBean brr = JsonUtils.fromJson(resultString, MechanicalHomeBean.class);
            bindHomeData(brr);
        }
    }
    @Override
    public void onListResult(List<BaseBean> beanList, String dataTag) {

    }

    @Override
    public void onReturnBean(ReturnBean baseBean, String dataTag) {
        // Passes the bean on with its tag and the mode string "single".
        presenter.handle(baseBean, dataTag,"single");
    }

    @Override
    public void errorCallBack(String url, String statusCode, String errorMessage, String header) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The context is set on each call before the error is handled.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(url, statusCode, errorMessage, header);
    }

    @Override
    public void onFailure(String url, String s2, String s3, String s4) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base class teardown; removes this activity as callback and then
        // releases the service.
        mechanicalHomeService.removeCallback(this);
        mechanicalHomeService.release();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
