/*
 * Shows a grid of worker types fetched from WorkerTypeService for the "type" passed in the
 * launching Intent. onCreate binds the views with ButterKnife, then init registers this activity
 * as the service's callback, opens a progress dialog and sends the request labelled with tag. Raw
 * replies arrive in onReturnResult and go to a ResponseHandler built around this activity.
 * onSuccess and errorCallBack both close the dialog, and a success carrying the matching tag is
 * parsed into WorkerTypeBean items for a WorkerTypeAdapter. onDestroy unregisters from the service
 * and releases it.
 */
package com.evteren.activity.job;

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
import com.evteren.adapter.WorkerTypeAdapter;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.WorkerTypeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkerTypeBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.WorkerTypeCallback;
import callback.ErrorCallback2;

import java.util.List;

public class WorkerTypeActivity extends JzjBaseActivity implements View.OnClickListener,ResultCallback,WorkerTypeCallback,ErrorCallback2 {
    @Inject
    private WorkerTypeService workerTypeService;
    @Inject
    private UserUtils userUtils;
    /**
     * Sent with the request and compared in onSuccess, so only replies labelled with exactly this
     * string are parsed and shown.
     */
    private String tag="WorkerTypeActivity";
    /**
     * Read from the Intent extra "type" in init (null if the extra is absent) and passed both to
     * the service request and to the adapter.
     */
    private String type;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private ProgressDialog progressDialog;
    /**
     * Built at field initialisation with this activity, so replies from onReturnResult are handled
     * against this screen.
     */
    private ResponseHandler responseHandler=new ResponseHandler(this);
    private UserBean user;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.workerGridView)
    GridView workerGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worker_type_layout);
        // Must run before init, because init uses backBtn and topTitle, which stay null until
        // binding.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backBtn.setOnClickListener(this);
        topTitle.setText("工种类型");
        // Callbacks are registered before requestWorkerTypes so that a reply has somewhere to go.
        workerTypeService.setWorkerTypeCallback((WorkerTypeCallback)this);
        workerTypeService.addResultCallback((ResultCallback)this);
        user=userUtils.getUser();
        type=getIntent().getStringExtra("type");
        // Opened before the request; it is dismissed either in onSuccess or in errorCallBack.
        progressDialog= DialogUtils.showProgressDialog(this);
        workerTypeService.requestWorkerTypes(type, tag);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.backBtn){
            finish();
        }
    }

    /**
     * A null or empty list leaves the grid with no adapter, so nothing is drawn and no message is
     * shown; every non-empty result gets a new adapter.
     */
    private void showWorkerTypes(List<WorkerTypeBean> result) {
        if(result!=null&&result.size()>0){
            WorkerTypeAdapter adapter=new WorkerTypeAdapter(this);
               adapter.setData(result);
               adapter.setType(type);
            workerGridView.setAdapter(adapter);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the service from calling back into a destroyed activity; release is
        // called after that.
        workerTypeService.removeResultCallback(this);
        workerTypeService.release();
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String responseCode) {
        responseHandler.handle(returnBean,responseCode,"single");
    }

    @Override
    public void onSuccess(BaseBean baseBean, String tag) {
        // The dialog is closed before the tag check, so a success with any tag dismisses it.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(this.tag.equals(tag)) {
            // The cast requires baseBean to be a ReturnBean; its result string is parsed as a JSON
            // list of WorkerTypeBean.
            ReturnBean bean = (ReturnBean) baseBean;
            List<WorkerTypeBean> result = JsonUtils.parseList(bean.getResult(), WorkerTypeBean.class);
            showWorkerTypes(result);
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
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> list, String tag) {

    }

    /**
     * Errors reach the user only through errorCallBack; this method leaves the dialog and screen
     * unchanged.
     */
    @Override
    public void onFailure(String errorNo, String errorInfo, String flag, String tag) {

    }
}
