/*
 * Shows a two-level job position picker: on start it asks the injected service for position data,
 * and the reply's result is parsed into left-column categories, with the grid showing the first
 * category's sub-items. The service is attached and given this activity as its data callback
 * before the request, and it is detached and released in onDestroy. Replies arrive in
 * onRequestResult, go to the ResponseHandler built on this activity, and onSuccess acts only on
 * the tag used for the request. Tapping a grid item either returns the chosen ids and name at
 * once, when the "modify" extra equals "modify", or opens a follow-up screen whose OK result is
 * passed back to this screen's caller.
 */
package com.evteren.activity.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.LeftCategoryAdapter;
import com.evteren.adapter.RightGridAdapter;
import com.evteren.component.JzjGridView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobPositionService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.JobPositionBean;
import com.evteren.jieyoulian.model.JobPositionSecondaryBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.JsonUtils;

import handler.ResponseHandler;
import handler.ResultCallback;

import callback.DataCallback;
import callback.ErrorCallback2;

import java.util.List;

/**
 * @Description 职位选择页面
 */
public class JobPositionActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, DataCallback {
    // ui
    @BindView(R.id.backBtn)ImageView backBtn;
    @BindView(R.id.topTitle)TextView topTitle;
    @BindView(R.id.leftList)ListView leftList;
    @BindView(R.id.rightGridView)JzjGridView rightGridView;
    @BindView(R.id.okBtn)TextView okBtn;

    // data
    private List<JobPositionBean> leftItems;
    /**
     * Always holds the sub-item list of the currently selected left category, so a grid click
     * position indexes straight into it.
     */
    private List<JobPositionSecondaryBean> rightItems;
    /**
     * Index of the selected left category; it stays 0 until a left item is tapped, matching the
     * grid first filled from leftItems.get(0).
     */
    private int selectedLeft;
    @Inject private JobPositionService jobPositionService;
    /**
     * Receives raw replies from onRequestResult, together with each reply's tag.
     */
    ResponseHandler presenter = new ResponseHandler(this);
    /**
     * Tag sent with the position request and compared in onSuccess to recognise its reply.
     */
    private String requestCode = "jobPositionRequestCode";
    /**
     * Set from the "modify" extra, so it is null when that extra is absent; every check is written
     * as "modify".equals(mode), which tolerates null.
     */
    private String mode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_position_layout);
        // Views must be bound before initViews, which sets listeners and text on them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        topTitle.setText("职位选择");
        // Attaching and setting the callback before requestJobPositions ensures the reply has
        // somewhere to go.
        jobPositionService.attach(this);
        jobPositionService.setDataCallback((DataCallback) this);
        mode = this.getIntent().getStringExtra("modify");
        if("modify".equals(mode)){
            okBtn.setText("保存");
        }
        jobPositionService.requestJobPositions(requestCode);
    }

    private void setupLists(){
        final LeftCategoryAdapter leftAdapter = new LeftCategoryAdapter();
        leftAdapter.setData(leftItems,this);
        leftList.setAdapter(leftAdapter);

        final RightGridAdapter rightAdapter = new RightGridAdapter(this);
        // The grid starts out showing the first category's sub-items, which matches selectedLeft
        // being 0.
        rightItems = leftItems.get(0).getList();
        rightAdapter.setData(rightItems);
        rightGridView.setAdapter(rightAdapter);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                selectedLeft = position;
                rightItems = leftItems.get(position).getList();
                rightAdapter.setData(rightItems);
                // Switching category resets the grid selection to its first entry.
                rightAdapter.setSelectedPosition(0);
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pt_id of the selected category, not its index, is what the caller receives
                // as "leftId".
                String leftPosition = leftItems.get(selectedLeft).getPt_id();
                if("modify".equals(mode)){
                    Intent it = new Intent();
                    it.putExtra("leftId",leftPosition);
                    it.putExtra("rightId", rightItems.get(position).getPt_id());
                    it.putExtra("jobPosition",rightItems.get(position).getItself_name());
                    JobPositionActivity.this.setResult(RESULT_OK,it);
                    JobPositionActivity.this.finish();
                }else{
                    Intent it;
                    // A category pt_id of "4" opens JobManagementActivity; every other id opens
                    // SelfEvaluationActivity, with the same three extras either way.
                    if("4".equals(leftPosition)){
                        it = new Intent(JobPositionActivity.this,JobManagementActivity.class);
                    }else{
                        it = new Intent(JobPositionActivity.this,SelfEvaluationActivity.class);
                    }
                    it.putExtra("leftId",leftPosition);
                    it.putExtra("rightId",rightItems.get(position).getPt_id());
                    it.putExtra("jobPosition",rightItems.get(position).getItself_name());
                    // Request code 1000 is the one onActivityResult checks before passing the
                    // result on.
                    JobPositionActivity.this.startActivityForResult(it,1000);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The follow-up screen's result Intent is forwarded unchanged as this screen's result, and
        // the screen closes, so the caller gets one result on either path.
        if(resultCode == RESULT_OK && requestCode == 1000){
            setResult(RESULT_OK,data);
            JobPositionActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        if(v.getId() == R.id.backBtn){
            JobPositionActivity.this.finish();
        }
    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String tag) {
        presenter.handle(returnBean,tag,"single");
    }

    @Override
    public void onSuccess(BaseBean bean, String tag) {
        // Replies carrying other tags are ignored; setupLists needs leftItems filled first.
        if(requestCode.equals(tag)){
            leftItems = JsonUtils.parseList(((ReturnBean)bean).getResult(),JobPositionBean.class);
            setupLists();
        }
    }

    @Override
    public void onListResult(List<BaseBean> list, String tag) {

    }

    @Override
    public void errorCallBack(String s, String s1, String s2, String s3) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the attach in initViews so the service no longer calls back into a destroyed
        // activity.
        jobPositionService.detach(this);
        jobPositionService.release();
    }

    @Override
    public void onFailure(String errorCode, String errorMsg, String name, String requestCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
