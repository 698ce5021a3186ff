/*
 * Displays a materials screen: a header grid of picture categories above a list of material items,
 * both taken from one ShowListService request for AppConfig.MATERIAL_SHOW_LIST. onCreate binds the
 * views, reads the current user and calls init, which adds the header, wires the click handlers,
 * registers the callbacks, shows a progress dialog and sends the request. A successful reply whose
 * tag equals requestCode is parsed into a MaterialShowListBean and split between the two adapters.
 * Tapping the search bar opens HomeSearchActivity. onDestroy unregisters from the service and
 * releases it.
 */
package com.evteren.activity.material;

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
import com.evteren.adapter.MaterialListAdapter;
import com.evteren.adapter.MaterialTypeAdapter;
import com.evteren.component.JzjGridView;
import com.evteren.component.ShapeBackGroundView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.ShowListService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.MaterialShowListBean;
import com.evteren.jieyoulian.model.MaterialShowListTypeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.ShowListCallback;

import java.util.List;

public class MaterailShowListActivity extends JzjBaseActivity implements View.OnClickListener,ResultCallback,ErrorCallback2,ShowListCallback {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.materialSearch)
    ShapeBackGroundView materialSearch;
    private ProgressDialog progressDialog;
    @Inject
    private ShowListService showListService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;
    /**
     * Used as the request tag; onSuccess parses only replies carrying this value.
     */
    private String requestCode ="materialShowListRequestCode";
    /**
     * Not bound by ButterKnife; it lives inside the header layout and is found in initHeader.
     */
    private JzjGridView headerGridView;
    private ResponseHandler responseHandler=new ResponseHandler(this);
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materail_show_list_layout);
        ButterKnife.bind(this);
        // The user is read before init so it is ready when the list adapter is built in
        // showContent.
        user=userUtils.getUser();
        init();
    }

    private void init() {
        // The header is added here, before any adapter is set, because older ListView versions
        // reject addHeaderView after setAdapter.
        initHeader();
        materialSearch.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        showListService.setShowListCallback((ShowListCallback)this);
        showListService.addResultCallback((ResultCallback)this);
        progressDialog= DialogUtils.showProgressDialog(this);
        showListService.requestShowList(AppConfig.MATERIAL_SHOW_LIST,requestCode);

    }

    private void initHeader() {
        // Inflated without a parent, so the header root's layout parameters are not taken from a
        // container.
        View   headerView= LayoutInflater.from(this).inflate(R.layout.materail_show_list_header_layout,null);
        headerGridView = (JzjGridView) headerView.findViewById(R.id.topGridView);
        listView.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            // After starting the search screen the case falls into default, which only breaks.
            case R.id.materialSearch:
                startHomeSearchActivity();
            default:
                break;
        }
    }

    private void startHomeSearchActivity() {
        Intent intent = new Intent(this,HomeSearchActivity.class);
        intent.putExtra("obj","4");
        startActivity(intent);
    }

    /**
     * bean must not be null, since getPicList is called without a check. A null or empty picList
     * leaves the header grid without an adapter.
     */
    private void showContent(MaterialShowListBean bean) {
        List<MaterialShowListTypeBean> picList=bean.getPicList();
        List<MaterialListBean> dataList=bean.getDataList();
        if(picList!=null&&picList.size()>0){
            MaterialTypeAdapter adapter=new MaterialTypeAdapter(this);
            adapter.setData(picList);
            headerGridView.setAdapter(adapter);
        }
        // Only null is checked here, so an empty dataList still gets an adapter and shows zero
        // rows, unlike the header grid.
        if(dataList!=null){
            MaterialListAdapter adapter=new MaterialListAdapter(this);
            adapter.setUser(user);
            adapter.setData(dataList);
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String responseCode) {
        responseHandler.handle(returnBean,responseCode,"single");
    }

    @Override
    public void onSuccess(BaseBean baseBean, String tag) {
        // Closed before the tag check, so any success dismisses the dialog.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(this.requestCode.equals(tag)){
            ReturnBean bean=(ReturnBean)baseBean;
            // The result string is parsed as one JSON object, not as a list.
            MaterialShowListBean result=JsonUtils.fromJson(bean.getResult(),MaterialShowListBean.class);
            showContent(result);
        }
    }

    @Override
    public void errorCallBack(String errorNo, String errorInfo, String flag, String tag) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The context is set just before each error so the handler acts against this activity.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorNo, errorInfo, flag, tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the service from calling into this activity after it is destroyed.
        showListService.removeResultCallback(this);
        showListService.release();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> list, String tag) {

    }

    /**
     * Errors are shown only through errorCallBack; this method changes nothing on screen.
     */
    @Override
    public void onFailure(String errorNo, String errorInfo, String flag, String tag) {

    }
}
