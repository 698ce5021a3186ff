/*
 * Shows one machinery listing: the intent's id is sent to the detail service, the reply is parsed
 * into a detail bean, and its photos, a related list and the seller's fields fill a header
 * inflated above a ListView. The service reports back through the callback interfaces this
 * activity implements, and onSuccess tells a detail reply from a favourite reply by request code.
 * machine and phone stay null until the detail has arrived, so the chat and call buttons check
 * them first. A progress dialog is shown before each request and dismissed on success or error.
 */
package com.evteren.activity.mechanical;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.MechanicalListAdapter;
import com.evteren.adapter.PicListAdapter;
import com.bumptech.glide.Glide;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MechanicalDetailService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.MechanicalDetailBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import dz.ListCallback;

import java.util.List;

public class MechanicalDetailActivity extends JzjBaseActivity implements View.OnClickListener,ResultCallback,ErrorCallback2,ListCallback {


    /**
     * Listing id read from the intent extra "id" in initData and passed unchanged to both the
     * detail and favourite requests; it is null if the extra is absent.
     */
    private String mechanicalId;

    @BindView(R.id.mechanicalListView)
    ListView mechanicalListView;
    private PicListAdapter picAdapter;
    private MechanicalListAdapter listAdapter;
    /**
     * Seller's listing from the detail reply. It is null until showDetail runs or when the reply
     * has no machine message, and the chat button treats null as not ready.
     */
    private MechanicalBean machine;
    /**
     * Raw phone from the listing, kept unmasked for the dial intent while the header shows the
     * masked form; when it is empty or null, calling is refused.
     */
    private String phone;

    //header View
    private RecyclerView mechanicalRecycleView;
    private ImageView backBtn;
    @BindView(R.id.talkLayout)
    LinearLayout talkLayout;
    @BindView(R.id.callLayout)
    LinearLayout callLayout;
    private ImageView collectImage;
    private TextView mechanicalTitle;
    private TextView priceTitle;
    private TextView mechanicalType;
    private TextView sellType;
    private TextView timeTv;
    private TextView modelTitle;
    private TextView emissionTitle;
    private TextView userName;
    private TextView personPhone;
    private TextView brandTv;
    private TextView addressTv;
    private TextView descriptionText;
    private ImageView logoImg;
    /**
     * Refers to the most recently shown dialog; each request replaces it, and both onSuccess and
     * errorCallBack dismiss it.
     */
    private ProgressDialog progressDialog;

    @Inject
    private MechanicalDetailService mechanicalDetailService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;

    /**
     * Created with this activity during field initialisation; onReturnSuccess and onReturnFailure
     * both pass their results to it in "single" mode.
     */
    private ResponseHandler presenter=new ResponseHandler(this);
    /**
     * Request code for the detail request; onSuccess compares the incoming code against this and
     * collectRequestCode to choose how to handle the reply.
     */
    private String activityTag="MechanicalDetailActivity";
    private String collectRequestCode="collectRequestCode";
    /**
     * Read once in initData and used later for the uuid in favourite requests and for the chat
     * credentials.
     */
    private UserBean user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechanical_detail_layout);
        // Binding must come before initData, which uses mechanicalListView and the two layouts
        // bound here.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        user= userUtils.getUser();
        talkLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        mechanicalId=getIntent().getStringExtra("id");
        // The header views, including the photo RecyclerView, exist only after initViews, so it
        // must run before the RecyclerView setup below.
        initViews();
        picAdapter=new PicListAdapter(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mechanicalRecycleView.setLayoutManager(linearLayoutManager);
        // Snaps the horizontal photo strip to one item per fling, so it behaves like a pager.
        PagerSnapHelper pagerSnapHelper=new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mechanicalRecycleView);
        mechanicalRecycleView.setAdapter(picAdapter);
        listAdapter=new MechanicalListAdapter(this);
        mechanicalListView.setAdapter(listAdapter);
        mechanicalDetailService.setListCallback((ListCallback) this);
        // The callbacks are set and the activity registered before the request goes out; onDestroy
        // undoes the registration.
        mechanicalDetailService.register(this);
        progressDialog= DialogUtils.showProgressDialog(this);
        mechanicalDetailService.requestMechanicalDetail(mechanicalId,activityTag);

    }

    private void initViews() {
        // Inflated without a parent and added as a ListView header, so the listing details scroll
        // together with the related list beneath them.
        View layout = LayoutInflater.from(this).inflate(R.layout.mechanical_detial_header_layout, null);
        mechanicalRecycleView = (RecyclerView)layout.findViewById(R.id.mechanicalRecycleView);
        backBtn = (ImageView)layout.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        collectImage = (ImageView)layout.findViewById(R.id.collectImage);
        collectImage.setOnClickListener(this);
        mechanicalTitle = (TextView)layout.findViewById(R.id.mechanicalTitle);
        priceTitle = (TextView)layout.findViewById(R.id.priceTitle);
        mechanicalType = (TextView)layout.findViewById(R.id.mechanicalType);
        sellType = (TextView)layout.findViewById(R.id.sellType);
        timeTv = (TextView)layout.findViewById(R.id.timeTv);
        modelTitle = (TextView)layout.findViewById(R.id.modelTitle);
        emissionTitle = (TextView)layout.findViewById(R.id.emissionTitle);
        userName = (TextView)layout.findViewById(R.id.userName);
        personPhone = (TextView)layout.findViewById(R.id.personPhone);
        brandTv = (TextView)layout.findViewById(R.id.brandTv);
        logoImg = (ImageView)layout.findViewById(R.id.logoImg);
        addressTv = (TextView)layout.findViewById(R.id.addressTv);
        descriptionText = (TextView)layout.findViewById(R.id.descriptionText);
        // Runs before the list adapter is set in initData, keeping the header-before-adapter order
        // that older ListView versions require.
        mechanicalListView.addHeaderView(layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.collectImage:
                // Fast repeated taps are ignored here and in the other two buttons.
                if(ClickUtils.isFastClick())
                    return;
                if(!userUtils.isLogin()){
                    ToastUtils.show(this,"请先收藏");
                    return;
                }
                progressDialog=DialogUtils.showProgressDialog(this);
                // The reply returns to onSuccess under collectRequestCode, where only the server's
                // message is shown.
                mechanicalDetailService.collectMechanical(user.getUuid(),mechanicalId,collectRequestCode);
                break;
            case R.id.talkLayout:
                if(ClickUtils.isFastClick())
                    return;
                if(!userUtils.isLogin()){
                    ToastUtils.show(this,"请先登录");
                    return;
                }
                // machine is null until the detail reply arrives, and a listing without a chat
                // username cannot be messaged.
                if(machine==null||TextUtils.isEmpty(machine.getChat_username())){
                    ToastUtils.show(this,"请稍后再试");
                    return;
                }else if(machine.getChat_username().equals(user.getUserInfoBean().getChat_username())){
                    ToastUtils.show(this, "自己的发布");
                    return;
                }
                // Passes the logged-in user's nickname, chat username and password, plus the
                // seller's chat username and nickname, to ClickUtils.login.
                ClickUtils.login(user.getUserInfoBean().getNickname(),user.getUserInfoBean().getChat_username(),user.getUserInfoBean().getPassword(),machine.getChat_username(),machine.getNickName(),this);
                break;
            case R.id.callLayout:
                if(ClickUtils.isFastClick())
                    return;
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show(this,"该用户未填写电话");
                    return;
                }
                // ACTION_DIAL only fills the dialer with the number and needs no call permission;
                // the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" +phone));
// 系统应用界面，新的Task方式启动
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
    /**
     * Empty or null photo and related lists leave the adapters as they were rather than clearing
     * them.
     */
    private void showDetail(MechanicalDetailBean bean){
        List<String> pics=bean.getPicList();
        if(pics!=null&&pics.size()>0){
            picAdapter.setData(pics);
            picAdapter.notifyDataSetChanged();
        }
        List<MechanicalBean> list=bean.getData();
        if(list!=null&&list.size()>0){
            listAdapter.setData(list);
            listAdapter.notifyDataSetChanged();
        }
         machine=bean.getMachineMessage();
         if(machine!=null){

             // Each row shows its label alone when the value is empty, otherwise the label
             // followed by the value; a money of "12" gives the price label followed by 12.
             priceTitle.setText(TextUtils.isEmpty(machine.getMoney())?"价格:":"价格:"+machine.getMoney());
             mechanicalType.setText(TextUtils.isEmpty(machine.getType())?"机械类型:":"机械类型:"+machine.getType());
             sellType.setText(TextUtils.isEmpty(machine.getTradeType())?"交易类型:":"交易类型:"+machine.getTradeType());
             timeTv.setText(TextUtils.isEmpty(machine.getProductionTime())?"出场日期:":"出场日期:"+machine.getProductionTime());
             modelTitle.setText(TextUtils.isEmpty(machine.getModel())?"吨位型号:":"吨位型号:"+machine.getModel());
             emissionTitle.setText(TextUtils.isEmpty(machine.getStandard())?"排放标准:":"排放标准:"+machine.getStandard());
             userName.setText(TextUtils.isEmpty(machine.getUsername())?"联  系  人:":"联  系  人:"+machine.getUsername());
             // phone keeps the unmasked number for dialling, while the TextView shows the form
             // returned by DialogUtils.maskPhone.
             phone=machine.getPhone();
             personPhone.setText(TextUtils.isEmpty(machine.getPhone())?"联系电话:":"联系电话:"+DialogUtils.maskPhone(machine.getPhone()));
             addressTv.setText(TextUtils.isEmpty(machine.getRunAddress())?"机械所在地:":"机械所在地:"+machine.getRunAddress());
             brandTv.setText(TextUtils.isEmpty(machine.getBrand())?"品牌型号:":"品牌型号:"+machine.getBrand());
             // The logo is loaded only when a URL is present; otherwise the layout's own image
             // stays.
             if(!TextUtils.isEmpty(machine.getBrandLogo()))
             Glide.with(this).load(machine.getBrandLogo()).into(logoImg);
             descriptionText.setText(TextUtils.isEmpty(machine.getDescribe())?"机械描述:":"机械描述:"+machine.getDescribe());
         }
    }


    @Override
    public void onReturnSuccess(ReturnBean returnBean, String requestCode) {
        // Success and failure replies go through the same presenter call, with the request code
        // carried along.
        presenter.handle(returnBean,requestCode,"single");
    }

    @Override
    public void onReturnFailure(ReturnBean returnBean, String requestCode) {
        presenter.handle(returnBean,requestCode,"single");
    }

    @Override
    public void onListResult(List<BaseBean> results, String requestCode) {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestCode) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // Detail replies carry JSON in getResult, which is parsed into MechanicalDetailBean; the
        // cast expects a ReturnBean for both request codes.
        if(activityTag.equals(requestCode)){
            ReturnBean returnBean=(ReturnBean) baseBean;
            MechanicalDetailBean detailBean= JsonUtils.fromJson(returnBean.getResult(),MechanicalDetailBean.class);
            showDetail(detailBean);
        }else if(collectRequestCode.equals(requestCode)){
            ReturnBean returnBean=(ReturnBean) baseBean;
            ToastUtils.show(this,returnBean.getMessage());
        }
    }

    @Override
    public void errorCallBack(String requestCode, String baseUrl, String returnUrl, String error) {
        // The dialog is closed first so an error does not leave the spinner up, and the error
        // handler is given this activity as its context on each call.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(requestCode, baseUrl, returnUrl, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initData, then releases the service.
        mechanicalDetailService.unregister(this);
        mechanicalDetailService.release();
    }

    @Override
    public void onFailure(String requestCode, String baseUrl, String returnUrl, String error) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context required by the implemented interfaces.
        return this;
    }
}
