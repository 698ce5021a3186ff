/*
 * Lets a user apply for an industry qualification by choosing one of three certificate kinds,
 * uploading page photos and submitting them through TradeAuthPresenter. initData asks the
 * presenter for the current record, and getTradeAuthData stores it in resultBean. setStatus then
 * shows one of four panels: passed, under review, not applied (the form) or refused. Tapping a
 * photo slot runs checkPermissions, the picked image arrives in onActivityResult and is uploaded,
 * and uploadFileAndImage puts the returned URL into path1 or path2 by CURRENT_POSITION. After a
 * successful submit the record is reloaded, user data is re-cached by getAuthData, and isCommit
 * makes leaving return result 200.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.CheckType;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.TradeAuthRequest;
import com.evteren.mine.bean.response.TradeAuthResponse;
import com.evteren.mine.contract.TradeAuthContract;
import com.evteren.mine.presenter.TradeAuthPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业资质认证
 */
public class TradeAuthActivity extends BaseMVPActivity<TradeAuthPresenter> implements TradeAuthContract.View, View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_xy;
    private CheckBox checkbox_xy;
    private Button btn_commit;
    /**
     * The three isSelect flags are kept mutually exclusive: the initial values, each certificate
     * branch of onClick and the not-applied branch of setStatus set exactly one to true. The flag
     * that is true decides which request fields are filled and how an upload URL is stored.
     */
    private boolean isSelectJsz = true;//是否选择驾驶证
    private boolean isSelectXsz = false;//是否选择行驶证
    private boolean isSelectCzz = false;//是否选择操作证
    private TextView tv_jsz;
    private TextView tv_xsz;
    private TextView tv_czz;
    private ImageView iv_card_face;//证件主页
    private ImageView iv_capter;//证件副页
    private TextView tv_face;
    private TextView tv_capter;
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    /**
     * Sent as the request's check type. It starts at driver and is changed only by the three
     * certificate clicks in onClick.
     */
    private CheckType checkType = CheckType.driver;//认证证件类型
    /**
     * 0 means the main page (iv_card_face) and 1 the second page (iv_capter). It is set just
     * before checkPermissions so that uploadFileAndImage knows which slot the returned URL fills.
     */
    private int CURRENT_POSITION;//当前图片的位置
    /**
     * path1 and path2 are cleared to null whenever the certificate kind changes. An empty value
     * blocks submission with a toast.
     */
    private String path1;//正面照片url
    private String path2;//反面照片url
    private LinearLayout ll_jsz;
    private LinearLayout ll_xsz;
    private LinearLayout ll_czz;
    /**
     * Set only after a successful submit or resubmit. Both back paths then call setResult(200)
     * before finishing.
     */
    private boolean isCommit;
    private LinearLayout ll_no_auth;
    private LinearLayout ll_in_audit;
    private TextView tv_in_audit_name;
    private LinearLayout ll_filed;
    private TextView tv_fail_content;
    private TextView tv_auth_fail_name;
    private Button btn_re_commit;
    private LinearLayout ll_success;
    private TextView tv_auth_success_name;
    /**
     * The last record delivered by getTradeAuthData. setAuthName and the refused branch of
     * setStatus read the check type and the rejection text from it.
     */
    private TradeAuthResponse resultBean;
    /**
     * Set by the resubmit button on the refused panel. From then on btn_commit calls
     * reCommitTradeAuthData instead of commitTradeAuthData for the rest of this activity's life.
     */
    private boolean isReCommit;

    @Override
    protected TradeAuthPresenter createPresenter() {
        return new TradeAuthPresenter();
    }

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_trade_auth;
    }

    @Override
    public void initView() {
        // Clears the picture selector's cache directory, so files left from earlier picks are
        // removed before new photos are taken.
        PictureFileUtils.deleteAllCacheDirFile(this);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_jsz = findViewById(R.id.tv_jsz);
        tv_xsz = findViewById(R.id.tv_xsz);
        tv_czz = findViewById(R.id.tv_czz);
        tv_face = findViewById(R.id.tv_face);
        tv_capter = findViewById(R.id.tv_capter);
        ll_no_auth = findViewById(R.id.ll_no_auth);
        ll_in_audit = findViewById(R.id.ll_in_audit);
        tv_in_audit_name = findViewById(R.id.tv_in_audit_name);
        ll_filed = findViewById(R.id.ll_filed);
        tv_fail_content = findViewById(R.id.tv_fail_content);
        tv_auth_fail_name = findViewById(R.id.tv_auth_fail_name);
        btn_re_commit = findViewById(R.id.btn_re_commit);
        ll_success = findViewById(R.id.ll_success);
        tv_auth_success_name = findViewById(R.id.tv_auth_success_name);

        ll_jsz = findViewById(R.id.ll_jsz);
        checkbox1 = findViewById(R.id.checkbox1);
        ll_xsz = findViewById(R.id.ll_xsz);
        checkbox2 = findViewById(R.id.checkbox2);
        ll_czz = findViewById(R.id.ll_czz);
        checkbox3 = findViewById(R.id.checkbox3);

        iv_card_face = findViewById(R.id.iv_card_face);
        iv_capter = findViewById(R.id.iv_capter);

        checkbox_xy = findViewById(R.id.checkbox_xy);
        tv_xy = findViewById(R.id.tv_xy);
        btn_commit = findViewById(R.id.btn_commit);

        // Every clickable view shares this activity as its listener, and onClick dispatches on the
        // view id.
        rl_back.setOnClickListener(this);
        ll_jsz.setOnClickListener(this);
        ll_xsz.setOnClickListener(this);
        ll_czz.setOnClickListener(this);
        iv_card_face.setOnClickListener(this);
        iv_capter.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_re_commit.setOnClickListener(this);
        tv_title.setText("行业资质");
    }


    @Override
    protected void initData() {
        super.initData();
        // Loads the current qualification record. The result arrives in getTradeAuthData, which
        // chooses the panel to show.
        presenter.getTradeAuthData();
    }

    @Override
    public void getTradeAuthData(TradeAuthResponse resultBean) {
        this.resultBean = resultBean;
        // A null record is treated as not applied, so the empty form is shown.
        CheckStatus status = resultBean != null ? resultBean.getStatus() : CheckStatus.unapply;
        setStatus(status);
    }

    /**
     * Shows exactly one of the four panels for a known status. A status outside these four leaves
     * every panel's visibility as it was.
     */
    private void setStatus(CheckStatus status) {
        if (CheckStatus.pass.equals(status)) {//认证成功
            ll_no_auth.setVisibility(View.GONE);
            ll_success.setVisibility(View.VISIBLE);
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.GONE);
            tv_auth_success_name.setVisibility(View.VISIBLE);
            setAuthName();
        } else if (CheckStatus.apply.equals(status)) {//认证中
            ll_in_audit.setVisibility(View.VISIBLE);
            ll_filed.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            ll_no_auth.setVisibility(View.GONE);
            tv_in_audit_name.setVisibility(View.VISIBLE);
            setAuthName();
        } else if (CheckStatus.unapply.equals(status)) {//未认证
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            ll_no_auth.setVisibility(View.VISIBLE);
            isSelectJsz = true;
            isSelectXsz = false;
            isSelectCzz = false;
            setColor(tv_jsz, checkbox1, true);
            setColor(tv_xsz, checkbox2, false);
            setColor(tv_czz, checkbox3, false);

            //选择证件
            iv_card_face.setImageResource(R.mipmap.id_card_face);
            iv_capter.setImageResource(R.mipmap.jsz_back_icon);
            iv_capter.setVisibility(View.VISIBLE);
            tv_capter.setVisibility(View.VISIBLE);
            tv_face.setText(Html.fromHtml("请上传驾驶证<font color='#0083FF'>主页</font>"));
            tv_capter.setText(Html.fromHtml("请上传驾驶证<font color='#0083FF'>副页</font>"));
        } else if (CheckStatus.refuse.equals(status)) {//认证失败
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.VISIBLE);
            ll_no_auth.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            tv_auth_fail_name.setVisibility(View.VISIBLE);
            tv_fail_content.setText(resultBean.getUserOperLog().getContent());
            setAuthName();
        }
    }

    /**
     * 设置相关文字
     */
    private void setAuthName() {
        // Writes the same certificate name into the name views of all three result panels,
        // although only the visible panel shows it. A check type outside the three known ones
        // leaves the previous text.
        if (CheckType.driver.equals(resultBean.getCheckType())) {
            tv_auth_success_name.setText("驾驶证");
            tv_auth_fail_name.setText("驾驶证");
            tv_in_audit_name.setText("驾驶证");
        } else if (CheckType.go.equals(resultBean.getCheckType())) {
            tv_auth_success_name.setText("行驶证");
            tv_auth_fail_name.setText("行驶证");
            tv_in_audit_name.setText("行驶证");
        } else if (CheckType.oper.equals(resultBean.getCheckType())) {
            tv_auth_success_name.setText("操作证");
            tv_auth_fail_name.setText("操作证");
            tv_in_audit_name.setText("操作证");
        }
    }

    @Override
    public void commitTradeAuthData(BaseResponse response) {
        // Reloading the record switches the panel, for example to under review. getAuthData then
        // refreshes the cached user state, and isCommit makes leaving report result 200.
        isCommit = true;
        presenter.getTradeAuthData();
        //调用认证信息接口
        presenter.getAuthData();
    }

    @Override
    public void reCommitTradeAuthData(BaseResponse response) {
        // Same follow-up as a first submit: the panel is refreshed from the server and the cached
        // user data is updated.
        isCommit = true;
        presenter.getTradeAuthData();
        //调用认证信息接口
        presenter.getAuthData();
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // Only the first returned item is used. Null or empty data leaves both the images and the
        // stored URLs unchanged.
        List<UploadImageOrFileResponse> data = response.getData();
        if (data != null && data.size() > 0) {
            // For the driver and vehicle licences, CURRENT_POSITION picks the slot. The operator
            // certificate has only a main page, so its URL always goes to path1; its second page
            // view is hidden, so position 1 cannot be chosen for it.
            if (isSelectJsz) {//选中驾驶证
                if (CURRENT_POSITION == 0) {
                    //上传的是正面
                    path1 = response.getData().get(0).getUrl();
                    Glide.with(TradeAuthActivity.this).load(path1).into(iv_card_face);
                } else {
                    //上传的是反面
                    path2 = response.getData().get(0).getUrl();
                    Glide.with(TradeAuthActivity.this).load(path2).into(iv_capter);
                }
            } else if (isSelectXsz) {//选中行驶证
                if (CURRENT_POSITION == 0) {
                    //上传的是正面
                    path1 = response.getData().get(0).getUrl();
                    Glide.with(TradeAuthActivity.this).load(path1).into(iv_card_face);
                } else {
                    //上传的是反面
                    path2 = response.getData().get(0).getUrl();
                    Glide.with(TradeAuthActivity.this).load(path2).into(iv_capter);
                }
            } else if (isSelectCzz) {//选中操作证
                //上传的是正面
                path1 = response.getData().get(0).getUrl();
                Glide.with(TradeAuthActivity.this).load(path1).into(iv_card_face);
            }
        }
    }

    @Override
    public void getAuthData(UserAuthenticationResponseBean bean) {
        // Caches credit values, the three authentication states, the VIP flag and the profile
        // fields through SPUtil. Several of these are written under their own file and key names.
        SPUtil.write("userInfo", "personcredit", bean.getUserAccount().getCredit());
        SPUtil.write("userInfo", "companycredit", bean.getCompanyCredit());
        spSaveStatus(bean.getIsPersonal(), "personstate");
        spSaveStatus(bean.getIsCompany(), "companystate");
        spSaveStatus(bean.getIsTradenv(), "tradestate");
        // A missing VIP flag is stored as "N", the same as an explicit N.
        if (bean.getIsVip() == null || YesOrNo.N.equals(bean.getIsVip())) {
            SPUtil.write("userInfo", "vipstate", "N");
        } else {
            SPUtil.write("userInfo", "vipstate", "Y");
        }
        SPUtil.write("username", "username", bean.getNickName());
        SPUtil.write("userphone", "userphone", bean.getPhone());
        SPUtil.write("headuserurl", "headuserurl", bean.getHeadPic());
        SPUtil.write("integral", "integral", bean.getUserAccount().getIntegral());
    }


    /**
     * Encodes a status as a string code: null becomes "0", pass "1", refuse "2", apply "3" and
     * unapply "4". For example, a company application under review is stored as "3" under
     * companystate.
     */
    private void spSaveStatus(CheckStatus checkStatus, String saveName) {
        if (checkStatus == null) {
            SPUtil.write("userInfo", saveName, "0");
        } else {
            if (checkStatus.equals(CheckStatus.unapply)) {
                SPUtil.write("userInfo", saveName, "4");
            } else if (checkStatus.equals(CheckStatus.apply)) {
                SPUtil.write("userInfo", saveName, "3");
            } else if (checkStatus.equals(CheckStatus.refuse)) {
                SPUtil.write("userInfo", saveName, "2");
            } else if (checkStatus.equals(CheckStatus.pass)) {
                SPUtil.write("userInfo", saveName, "1");
            }
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            // Result 200 tells the calling screen that a submission happened during this visit.
            if (isCommit) {
                setResult(200);
            }
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_xy) {//点击协议
            ARouter.getInstance()
                    .build("/mine/webview/")
                    .withString("title", "示例平台认证协议")
                    .withString("url", "https://h5.app.example/#/authentication")
                    .navigation();
        } else if (id == R.id.ll_jsz) {//点击驾驶证图标
            // Choosing a kind clears both URLs, so photos uploaded for another certificate are
            // never sent under this one. The placeholder images are reset for the same reason.
            isSelectJsz = true;
            checkType = CheckType.driver;
            path1 = null;
            path2 = null;
            isSelectXsz = false;
            isSelectCzz = false;
            setColor(tv_jsz, checkbox1, true);
            setColor(tv_xsz, checkbox2, false);
            setColor(tv_czz, checkbox3, false);

            //选择驾驶证
            iv_card_face.setImageResource(R.mipmap.id_card_face);
            iv_capter.setImageResource(R.mipmap.jsz_back_icon);
            iv_capter.setVisibility(View.VISIBLE);
            tv_capter.setVisibility(View.VISIBLE);
            tv_face.setText(Html.fromHtml("请上传驾驶证<font color='#0083FF'>主页</font>"));
            tv_capter.setText(Html.fromHtml("请上传驾驶证<font color='#0083FF'>副页</font>"));
        } else if (id == R.id.ll_xsz) {//点击行驶证图标
            isSelectJsz = false;
            checkType = CheckType.go;
            path1 = null;
            path2 = null;
            isSelectXsz = true;
            isSelectCzz = false;
            setColor(tv_jsz, checkbox1, false);
            setColor(tv_xsz, checkbox2, true);
            setColor(tv_czz, checkbox3, false);

            //选择行驶证
            iv_card_face.setImageResource(R.mipmap.xsz_icon);
            iv_capter.setImageResource(R.mipmap.xsz_back_icon);
            iv_capter.setVisibility(View.VISIBLE);
            tv_capter.setVisibility(View.VISIBLE);
            tv_face.setText(Html.fromHtml("请上传行驶证<font color='#0083FF'>主页</font>"));
            tv_capter.setText(Html.fromHtml("请上传行驶证<font color='#0083FF'>副页</font>"));
        } else if (id == R.id.ll_czz) {//点击操作证图标
            // The operator certificate needs only a main page, so the second page image and its
            // prompt are hidden. The submit check skips path2 for this kind.
            checkType = CheckType.oper;
            path1 = null;
            path2 = null;
            isSelectJsz = false;
            isSelectXsz = false;
            isSelectCzz = true;
            setColor(tv_jsz, checkbox1, false);
            setColor(tv_xsz, checkbox2, false);
            setColor(tv_czz, checkbox3, true);

            //选择操作证
            iv_card_face.setImageResource(R.mipmap.id_card_face);
            iv_capter.setVisibility(View.GONE);
            tv_capter.setVisibility(View.GONE);
            tv_face.setText(Html.fromHtml("请上传操作证<font color='#0083FF'>主页</font>"));
        } else if (id == R.id.iv_card_face) {//点击主页
            // Position 0 tells the upload callback to fill the main page; position 1 below fills
            // the second page.
            CURRENT_POSITION = 0;
            checkPermissions();
        } else if (id == R.id.iv_capter) {//点击副页
            CURRENT_POSITION = 1;
            checkPermissions();
        } else if (id == R.id.btn_commit) {//点击提交
            // Checks run in order: agreement, then the main page, then the second page where one
            // is needed. The first failure shows a toast and returns without sending anything.
            if (!checkbox_xy.isChecked()) {
                ToastUitl.showShort("请同意协议");
                return;
            }

            TradeAuthRequest request = new TradeAuthRequest();
            if (isSelectJsz) {//选中驾驶证
                if (TextUtils.isEmpty(path1)) {
                    ToastUitl.showShort("请上传驾驶证证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(path2)) {
                    ToastUitl.showShort("请上传驾驶证证反面照片");
                    return;
                }
                request.setDriverImg1(path1);
                request.setDriverImg2(path2);
            } else if (isSelectXsz) {//选中行驶证
                if (TextUtils.isEmpty(path1)) {
                    ToastUitl.showShort("请上传行驶证证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(path2)) {
                    ToastUitl.showShort("请上传行驶证证反面照片");
                    return;
                }
                request.setGoImg1(path1);
                request.setGoImg2(path2);
            } else if (isSelectCzz) {//选中操作证
                if (TextUtils.isEmpty(path1)) {
                    ToastUitl.showShort("请上传操作证证正面照片");
                    return;
                }
                request.setOperImg1(path1);
            }
            // The check type comes from the last certificate click. It goes out with the image
            // fields set for the selected kind.
            request.setCheckType(checkType);

            // After the resubmit button has been used, every submit goes through the resubmit
            // call.
            if (isReCommit) {
                presenter.reCommitTradeAuthData(request);
            } else {
                presenter.commitTradeAuthData(request);
            }
        } else if (id == R.id.btn_re_commit) {//重新提交
            // Resubmission reuses the not-applied form rather than a separate screen. The flag
            // makes the next btn_commit call reCommitTradeAuthData.
            isReCommit = true;
            setStatus(CheckStatus.unapply);
        }
    }

    /**
     * The selected certificate gets blue text and a checked box; the others get grey text and
     * unchecked boxes. The three calls in each branch keep the visuals in step with the isSelect
     * flags.
     */
    private void setColor(TextView textView, CheckBox checkbox, boolean isSelect) {
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#0083ff"));
            checkbox.setChecked(true);
        } else {
            textView.setTextColor(Color.parseColor("#404040"));
            checkbox.setChecked(false);
        }
    }

    /**
     * Asks for the storage and camera groups, then opens the picker for one image. If the user
     * denies but not permanently, the request is repeated at once, so each denial asks again. If a
     * permission is permanently denied, a dialog offers the system settings page, opened with
     * request code 10000. Coming back from it runs this check again from onActivityResult,
     * whatever the result code.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // The picture pop-up opens only after both permission groups are granted.
                selectPictureUtils.showPop(TradeAuthActivity.this, 1);
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                // Permanent denial cannot be asked again in place. The message lists the readable
                // names of the missing permissions and offers the settings page.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    List<String> permissionNames = Permission.transformText(context, permissions);
                    String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                    MessageDialog.build(TradeAuthActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(TradeAuthActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            }).show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                MessageDialog.build(TradeAuthActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();
                            return false;
                        }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page can return without RESULT_OK. Accepting request code 10000 here lets
        // the permission check run again whatever the outcome.
        if (resultCode == RESULT_OK || requestCode == 10000) {
            // Only results with request code PictureConfig.CHOOSE_REQUEST are uploaded; 10000 is the return from the
            // settings page opened in checkPermissions.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first picked image is uploaded, wrapped in a new single-item list. An
                // empty pick uploads nothing.
                List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                if (list1.size() > 0) {
                    LocalMedia localMedia = list1.get(0);
                    ArrayList<LocalMedia> result = new ArrayList<>();
                    result.add(localMedia);
                    presenter.uploadFileAndImage(result);//先上传照片
                }
            } else if (requestCode == 10000) {
                checkPermissions();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button in onClick, so the system back key also reports result 200 after
        // a submit.
        if (isCommit) {
            setResult(200);
        }
        super.onBackPressed();
    }
}
