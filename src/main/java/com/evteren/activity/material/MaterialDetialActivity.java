/*
 * Shows one material listing. onCreate reads the listing keys from the launching Intent and builds
 * a list header that holds a horizontally paging picture strip and text fields. It then shows a
 * progress dialog and asks MaterialDetailService for the detail under detailRequestCode. The
 * service reports back through the callback interfaces this activity implements. onSuccess tells
 * the detail reply from the collect reply by the request-code string it carries, and fills the
 * header and DetailAdapter from the parsed MaterialDetailBean. The click handlers read
 * materialMessage, filled by the detail reply, and userBean, filled in onResume, and the service
 * is registered in onCreate and unregistered and released in onDestroy.
 */
package com.evteren.activity.material;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.person.UserLoginActivity;
import com.evteren.adapter.PictureAdapter;
import com.evteren.adapter.DetailAdapter;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MaterialDetailService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MaterialDetailBean;
import com.evteren.jieyoulian.model.MaterialDetailItemBean;
import com.evteren.jieyoulian.model.MaterialMessageBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.AppConfig;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.RequestCallback2;

import java.util.List;

/**
 * Acts as the service's result, error and request callback at once, so replies for both request
 * codes arrive in the methods below.
 */
public class MaterialDetialActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, RequestCallback2 {

    /**
     * Set by ButterKnife.bind in onCreate; the header built in initHeaderView is added to it, so
     * the header scrolls with the detail rows.
     */
    @BindView(R.id.listView)
    ListView listView;
    /**
     * These header views are looked up by hand from the inflated header layout, since that layout
     * is not part of the content view that binding searches.
     */
    private RecyclerView topRecyclerView;
    private TextView materialTitleView;
    private TextView priceView;
    private TextView sellTypeView;
    private TextView addressView;
    private TextView brandView;
    private TextView materialTypeView;
    private TextView descriptionView;
    private ImageView collectImage;
    private ImageView backButton;

    @BindView(R.id.chatBtn)
    ImageView chatBtn;
    @BindView(R.id.contactTextView)
    TextView contactTextView;
    @BindView(R.id.phoneBtn)
    ImageView phoneBtn;

    private DetailAdapter detailAdapter;
    private PictureAdapter pictureAdapter;
    /**
     * Each request-code string is passed with its service call and comes back as the indicator,
     * which is how onSuccess tells the replies apart.
     */
    private String detailRequestCode = "materialDetailRequestCode";
    private ResponseHandler responseHandler = new ResponseHandler(this);
    private String collectRequestCode = "materialCollectRequestCode";
    /**
     * Starts as the Intent extra "id" and is replaced by the id in the loaded detail, so collect
     * calls made after the detail arrives use the server's id.
     */
    private String materialId;
    private String requestType;
    private String parentId;
    private String serialId;
    private ProgressDialog progressDialog;
    /**
     * Null until a detail reply with a message arrives; the phone and chat handlers check it
     * before use.
     */
    private MaterialMessageBean materialMessage;
    /**
     * Refreshed from UserUtils in each onResume; both collect calls read its uuid.
     */
    private UserBean userBean;

    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;
    @Inject
    private MaterialDetailService materialDetailService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_show_detial_layout);
        ButterKnife.bind(this);
        // initData must run after ButterKnife.bind, because it uses listView, phoneBtn and
        // chatBtn, which binding sets.
        initData();
        // The callback and registration are set up before the request below so that its reply has
        // a receiver.
        materialDetailService.setRequestCallback((RequestCallback2) this);
        materialDetailService.register(this);
        // Dismissed again in onSuccess or errorCallBack, whichever the reply reaches.
        progressDialog = DialogUtils.showProgressDialog(this);
        materialDetailService.requestMaterialDetail(materialId, AppConfig.MATERIAL_DETAIL, requestType, parentId, serialId, detailRequestCode);
    }

    private void initData() {
        // Any exception while wiring the views is printed and swallowed, so the screen still opens
        // with whatever was set up before the failure.
        try {
            // Missing extras come back as null from getStringExtra, and those nulls are passed on
            // to the detail request.
            materialId = getIntent().getStringExtra("id");
            requestType = getIntent().getStringExtra("type");
            parentId = getIntent().getStringExtra("father_id");
            serialId = getIntent().getStringExtra("serial_id");
            // Must run before the listeners below, since collectImage and backButton are found
            // only in the header.
            initHeaderView();
            collectImage.setOnClickListener(this);
            backButton.setOnClickListener(this);
            phoneBtn.setOnClickListener(this);
            chatBtn.setOnClickListener(this);
            // The header is added before setAdapter, which older ListView versions require.
            detailAdapter = new DetailAdapter(this);
            listView.setAdapter(detailAdapter);
            pictureAdapter = new PictureAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            topRecyclerView.setLayoutManager(layoutManager);
            // Makes each fling stop on exactly one picture, so the horizontal strip pages like a
            // gallery.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(topRecyclerView);
            topRecyclerView.setAdapter(pictureAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 头布局
     */
    private void initHeaderView() {
        // Inflated with a null parent, so the ListView supplies the layout params when it adds the
        // header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.material_detial_header_layout, null);
        topRecyclerView = (RecyclerView) headerView.findViewById(R.id.topRecycleView);
        materialTitleView = (TextView) headerView.findViewById(R.id.materialTitle);
        priceView = (TextView) headerView.findViewById(R.id.price);
        sellTypeView = (TextView) headerView.findViewById(R.id.sellType);
        addressView = (TextView) headerView.findViewById(R.id.address);
        brandView = (TextView) headerView.findViewById(R.id.band);
        materialTypeView = (TextView) headerView.findViewById(R.id.materialType);
        descriptionView = (TextView) headerView.findViewById(R.id.descriptionText);
        collectImage = (ImageView) headerView.findViewById(R.id.collectImage);
        backButton = (ImageView) headerView.findViewById(R.id.backBtn);
        listView.addHeaderView(headerView);
    }

    /**
     * 展示产品详情
     */
    private void showMaterialDetail(MaterialDetailBean materialDetailBean) {
        // Each part of the reply is applied only if present, so a reply without pictures or rows
        // leaves the previous adapter contents in place.
        try {
            List<MaterialDetailItemBean> materialDetailBeanList = materialDetailBean.getData();
            materialMessage = materialDetailBean.getMaterialMessage();
            List<String> pictureList = materialDetailBean.getList();
            if (pictureList != null) {
                pictureAdapter.setData(pictureList);
                pictureAdapter.notifyDataSetChanged();
            }
            if (materialDetailBeanList != null) {
                detailAdapter.setData(materialDetailBeanList);
                detailAdapter.notifyDataSetChanged();
            }
            if (materialMessage != null) {
                // Empty fields still show their label. An empty price shows the label and a
                // placeholder, while a price of 120 shows the label followed by 120.
                materialTitleView.setText(TextUtils.isEmpty(materialMessage.getTitle()) ? "" : materialMessage.getTitle());
                priceView.setText(TextUtils.isEmpty(materialMessage.getPrice()) ? "参考价格: 暂无" : "参考价格: " + materialMessage.getPrice());
                sellTypeView.setText(TextUtils.isEmpty(materialMessage.getTradeType()) ? "交易类型: " : "交易类型: " + materialMessage.getTradeType());
                addressView.setText(TextUtils.isEmpty(materialMessage.getAddress()) ? "商家地址: " : "商家地址: " + materialMessage.getAddress());
                brandView.setText(TextUtils.isEmpty(materialMessage.getBrand()) ? "品牌: " : "品牌: " + materialMessage.getBrand());
                materialTypeView.setText(TextUtils.isEmpty(materialMessage.getType()) ? "材料类型: " : "材料类型: " + materialMessage.getType());
                descriptionView.setText(TextUtils.isEmpty(materialMessage.getDescribe()) ? "描述:\n" : "描述: \n" + materialMessage.getDescribe());
                contactTextView.setText(TextUtils.isEmpty(materialMessage.getUsername()) ? "" : materialMessage.getUsername());
                // Later collect calls use this server id in place of the Intent one.
                materialId = materialMessage.getId();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectImage:
                // The toast comes before the fast-click check, so it appears on every tap even
                // when the request is skipped.
                ToastUtils.show(this, "收藏");
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userUtils.isLogin()) {
                    materialDetailService.collectMaterial(userBean.getUuid(), materialId, "4", parentId, collectRequestCode);
                } else {
                    // Code 1001 is matched in onActivityResult, which repeats the collect call
                    // once login returns RESULT_OK.
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
                }
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.phoneBtn://电话
                if (materialMessage == null) {
                    ToastUtils.show(this, "请稍后再试");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + materialMessage.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.chatBtn:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!userUtils.isLogin()) {
                    ToastUtils.show(this, "请先登录");
                    return;
                }
                // The chat name comes from the loaded detail, so a missing detail or empty name means it cannot start yet.
                if (materialMessage == null || TextUtils.isEmpty(materialMessage.getChat_username())) {
                    ToastUtils.show(this, "请稍后再试");
                    return;
                }
                // Comparing chat names stops a user from opening a chat with their own listing.
                if (materialMessage.getChat_username().equals(userBean.getUserInfoBean().getChat_username())) {
                    ToastUtils.show(this, "自己的发布");
                    return;
                }
                ClickUtils.login(userBean.getUserInfoBean().getNickname(), userBean.getUserInfoBean().getChat_username(), userBean.getUserInfoBean().getPassword(), materialMessage.getChat_username(), materialMessage.getNickName(), this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen opened with code 1001 triggers the
        // collect; cancelling leaves it undone.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            materialDetailService.collectMaterial(userBean.getUuid(), materialId, "4", parentId, collectRequestCode);
        }
    }

    /**
     * List replies are not used by this screen.
     */
    @Override
    public void onListResult(List<BaseBean> list, String requestCode) {
    }

    @Override
    public void onReturnSuccess(ReturnBean returnBean, String indicator) {
        responseHandler.handle(returnBean, indicator, "single");
    }

    @Override
    public void onReturnFailure(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onSuccess(BaseBean bean, String indicator) {
        // Runs for every success, the collect reply included, before the indicator is checked.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (detailRequestCode.equals(indicator)) {
            // The detail arrives as a JSON string in the ReturnBean result. If parsing yields
            // null, nothing is shown.
            MaterialDetailBean materialDetailBean = JsonUtils.fromJson(((ReturnBean) bean).getResult(), MaterialDetailBean.class);
            if (materialDetailBean != null) {
                showMaterialDetail(materialDetailBean);
            }
        } else if (collectRequestCode.equals(indicator)) {
            ToastUtils.show(this, "收藏成功");
        }
    }

    /**
     * Left empty, so failures reported this way change nothing on screen.
     */
    @Override
    public void onFailure(String requestCode, String indicator, String protocol, String failure) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume so the click handlers see a login or logout made on another screen.
        userBean = userUtils.getUser();
    }

    @Override
    public void errorCallBack(String methodName, String url, String param, String error) {
        // Dismisses the loading dialog, then passes the error to the shared error handler with
        // this activity as its context.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(methodName, url, param, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; release follows the unregister.
        materialDetailService.unregister(this);
        materialDetailService.release();
    }
}
