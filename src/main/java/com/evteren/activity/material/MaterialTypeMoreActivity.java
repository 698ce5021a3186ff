/*
 * Fetches the list of material types and shows it in a grid. initData registers this activity with
 * the injected MaterialTypeMoreService as its result listener, shows a progress dialog and sends
 * the request under requestTag. Replies arriving at onReturnResult are handed to a
 * ResponseHandler. onSuccess parses the result into MaterialShowListTypeBean items for
 * MaterialTypeAdapter, while errorCallBack passes failures to the injected JzjErrorHandler. Both
 * of them dismiss the progress dialog.
 */
package com.evteren.activity.material;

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
import com.evteren.adapter.MaterialTypeAdapter;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MaterialTypeMoreService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MaterialShowListTypeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import listener.ReturnResultListener;

import java.util.List;

public class MaterialTypeMoreActivity extends JzjBaseActivity implements View.OnClickListener,ResultCallback,ErrorCallback2, ReturnResultListener {

    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.gridView)
    GridView gridView;
    @Inject
    private MaterialTypeMoreService materialTypeMoreService;
    private ProgressDialog progressDialog;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private ResponseHandler callbackHelper;
    private String requestTag;
    /**
     * Runs before onCreate, so the tag and the ResponseHandler exist before initData issues the
     * request.
     */
    public MaterialTypeMoreActivity() {
        requestTag = "MaterialTypeMoreActivity";
        callbackHelper = new ResponseHandler(MaterialTypeMoreActivity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_type_more_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData (){
        try {
            topTitle.setText("材料类型");
            backBtn.setOnClickListener(this);
            // The listener and registration are set before the request is sent, so the reply has
            // somewhere to go.
            materialTypeMoreService.setReturnResultListener((ReturnResultListener) this);
            materialTypeMoreService.register(this);
            // The dialog shown here is dismissed in onSuccess or errorCallBack.
            progressDialog = DialogUtils.showProgressDialog(this);
            materialTypeMoreService.requestMaterialTypes(requestTag);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.backBtn){
            finish();
        }
    }

    @Override
    public void onFailure(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String s) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // Assumes the bean is a ReturnBean and parses its result string as a list.
        ReturnBean returnBean = (ReturnBean)baseBean;
        List<MaterialShowListTypeBean> list = null;
        list = JsonUtils.parseList(returnBean.getResult(), MaterialShowListTypeBean.class);
        showMaterialTypes(list);
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String s) {
        // Every reply goes through callbackHelper in "single" mode along with its tag.
        callbackHelper.handle(returnBean, s, "single");
    }

    @Override
    public void onListResult(List<BaseBean> list, String s) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void errorCallBack(String s, String s1, String s2, String s3) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // The handler is given this activity as its context before each error it handles.
        jzjErrorHandler.setContext(MaterialTypeMoreActivity.this);
        jzjErrorHandler.handleError(s,s1, s2, s3);
    }
    private void showMaterialTypes(List<MaterialShowListTypeBean>list ){
        // A null or empty list leaves the grid without an adapter, so nothing is shown.
        if(null!=list&&list.size()>0){
            MaterialTypeAdapter adapter = new MaterialTypeAdapter(this);
            adapter.setData(list);
            gridView.setAdapter(adapter);
        }
    }
}
