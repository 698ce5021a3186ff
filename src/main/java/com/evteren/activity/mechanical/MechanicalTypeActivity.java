/*
 * Shows a grid of machine types fetched from MechanicalTypeService. onCreate binds the views and
 * calls initViews, which registers this activity with the service, opens a progress dialog and
 * requests the types under the tag requestCode. The service reply arrives in
 * onMechanicalTypeResponse and goes to responseDispatcher, which holds this activity as its
 * ResultCallback. onSuccess turns a reply carrying requestCode into grid items. errorCallBack
 * closes the dialog and passes the error on to JzjErrorHandler.
 */
package com.evteren.activity.mechanical;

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
import com.evteren.adapter.MechanicalHomeAdapter;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MechanicalTypeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MechanicalHomeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.MechanicalTypeCallback;

import java.util.List;

public class MechanicalTypeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, MechanicalTypeCallback, ErrorCallback2 {

    @BindView(R.id.backBtn)
    ImageView backBtn; // 返回按钮
    @BindView(R.id.topTitle)
    TextView topTitle; // 页面标题
    @BindView(R.id.mechanicalGridView)
    GridView mechanicalGridView; // 机械类型表格
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private ProgressDialog progressDialog;
    /**
     * Built with this activity as its callback, so replies it handles come back to this activity's
     * ResultCallback methods.
     */
    private ResponseHandler responseDispatcher = new ResponseHandler(this);
    @Inject
    private MechanicalTypeService mechanicalTypeService;
    /**
     * Tag sent with the load request; onSuccess fills the grid only when a reply carries this same
     * tag.
     */
    private String requestCode = "MechanicalTypeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechanical_type_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        topTitle.setText("机械类型");
        backBtn.setOnClickListener(this);
        // The callback and registration are set before loadMechanicalTypes is called, so the reply
        // to that call can reach onMechanicalTypeResponse.
        mechanicalTypeService.setCallback((MechanicalTypeCallback) this);
        mechanicalTypeService.register(this);
        // The dialog stays open until onSuccess or errorCallBack dismisses it.
        progressDialog = DialogUtils.showProgressDialog(this);
        mechanicalTypeService.loadMechanicalTypes(requestCode);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backBtn: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onSuccess(BaseBean response, String q) {
        // The dialog is dismissed before the tag check, so any successful reply closes it, even
        // one carrying a different tag.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (requestCode.equals(q)) {
            ReturnBean bean = (ReturnBean) response;
            // The result string is parsed as a JSON list of MechanicalHomeBean, and every matching
            // reply builds and sets a new adapter that replaces any earlier one.
            final List<MechanicalHomeBean> list = JsonUtils.parseList(bean.getResult(), MechanicalHomeBean.class);

            MechanicalHomeAdapter adapter = new MechanicalHomeAdapter(this);
            adapter.setData(list);
            mechanicalGridView.setAdapter(adapter);
        }
    }

    @Override
    public void onMechanicalTypeResponse(ReturnBean result, String q) {
        // The tag and "single" are passed unchanged to ResponseHandler.handle along with the
        // result.
        responseDispatcher.handle(result, q, "single");
    }

    @Override
    public void errorCallBack(String status, String code, String message, String q) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The error handler is given this activity as its context before handleError runs.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(status, code, message, q);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> response, String q) {

    }

    @Override
    public void onFailure(String status, String code, String message, String q) {

    }
}
