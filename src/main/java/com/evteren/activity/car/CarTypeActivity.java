/*
 * Shows the available car types as a grid of icons loaded through CarTypeService. initData
 * registers this screen with the service, shows a progress dialog and sends a request tagged
 * "CarTypeActivity". The raw reply arrives in onReturnResult and is passed to the ResponseHandler;
 * the success and error callbacks both dismiss the dialog. onSuccess fills the grid only when the
 * tag matches, and onDestroy unregisters the screen and cancels outstanding requests.
 */
package com.evteren.activity.car;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.CarIconAdapter;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CarTypeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarIconBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ResultCallback2;
import callback.ErrorCallback2;

import java.util.List;

public class CarTypeActivity extends JzjBaseActivity implements ResultCallback,View.OnClickListener, ResultCallback2, ErrorCallback2 {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.carGridView)
    GridView carGridView;

    /**
     * Built with this activity as its callback target; onReturnResult hands each reply to it in
     * "single" mode.
     */
    private ResponseHandler presenter = new ResponseHandler(this);
    private ProgressDialog progressDialog;
    @Inject
    private CarTypeService carMoreTypeService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    /**
     * Sent with the request and compared in onSuccess, so results carrying another tag do not fill
     * the grid.
     */
    private String requestTag = "CarTypeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("车辆类型");
        backBtn.setOnClickListener(this);
        // The callback and the registration are set before the request goes out, so the reply has
        // a receiver.
        carMoreTypeService.setResultCallback((ResultCallback2) this);
        carMoreTypeService.register(this);

        // Kept in a field so that onSuccess and errorCallBack can dismiss it.
        progressDialog = DialogUtils.showProgressDialog(this);
        carMoreTypeService.requestCarTypes(requestTag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen and then cancels pending requests, so no late reply is delivered
        // to a destroyed activity.
        carMoreTypeService.unregister(this);
        carMoreTypeService.cancelRequests();
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String type) {
        presenter.handle(returnBean,type,"single");
    }

    @Override
    public void onSuccess(BaseBean baseBean, String type) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The dialog is dismissed whatever the tag, but only a matching tag fills the grid.
        if (requestTag.equals(type)){
            ReturnBean returnBean = (ReturnBean) baseBean;
            List<CarIconBean> beans =JsonUtils.parseList(returnBean.getResult(),CarIconBean.class);

            // A new adapter replaces any earlier one.
            CarIconAdapter carIconAdapter = new CarIconAdapter(this);
            carIconAdapter.setData(beans);
            carGridView.setAdapter(carIconAdapter);

        }
    }

    @Override
    public void onListResult(List<BaseBean> list, String type) {

    }

    @Override
    public void errorCallBack(String status, String msg, String code, String type) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The error handler is given this screen as its context before each error is handled.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(status,msg,code,type);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String errorJson, String type, String typeDetail, String code) {

    }
}
