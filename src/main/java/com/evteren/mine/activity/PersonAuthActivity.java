/*
 * Drives a real-name identity check screen. On load the presenter fetches the current verification
 * record, and setStatus picks which panel to show from its status. For a new application the user
 * picks front and back ID-card photos; each is uploaded, and its returned URL and md5 are kept.
 * "Next" sends the two md5 values for OCR, and the recognised name and number are shown for
 * confirmation. Confirming submits the name, the number and both URLs, then refreshes the account
 * status, which spSaveStatus writes through SPUtil as a numeric code string. After a successful
 * submit, leaving the screen returns result code 200.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.OrcIdcardRequest;
import com.evteren.mine.bean.request.PersonAuthRequest;
import com.evteren.mine.bean.response.OrcIdcardResponse;
import com.evteren.mine.bean.response.PersonAuthResponse;
import com.evteren.mine.contract.PersonAuthContract;
import com.evteren.mine.presenter.PersonAuthPresenter;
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
 * <pre>
 *     desc   :实名认证
 * </pre>
 */
public class PersonAuthActivity extends BaseMVPActivity<PersonAuthPresenter> implements PersonAuthContract.View, View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_name_and_id_card;//实名认证成功展示姓名和身份证号信息
    private LinearLayout ll_name_and_id_card, ll_in_audit;
    private LinearLayout ll_filed;
    private TextView tv_fail_content;
    private LinearLayout ll_person_auth_images, ll_re_update;
    private TextView tv_re_update;
    private TextView tv_sure;
    private EditText et_name, et_person_id_card;
    private ImageView iv_already_auth;//实名认证成功的盾牌图标
    private ImageView iv_card_face;
    private ImageView iv_capter;
    private CheckBox checkbox_xy;
    private TextView tv_xy;
    private Button btn_commit;
    private Button btn_re_commit;

    private boolean isReCommit;
    /**
     * Set true once a submit or resubmit succeeds; both back paths read it to return result code
     * 200 to the caller.
     */
    private boolean isCommit;
    /**
     * The front-image URL from the upload response. The URLs go into the final submission, while
     * the matching md5 values go to OCR. All four are cleared whenever the form resets to unapply.
     */
    private String path1;
    private String path2;
    private String path1Md5;
    private String path2Md5;
    /**
     * 0 means the front slot and 1 the back. It is set when an image is tapped and read only when
     * the upload result arrives, so it decides which slot that upload fills.
     */
    private int CURRENT_POSITION;
    /**
     * The last record from getPersonAuthData, which may be null; the pass and refuse branches of
     * setStatus read its name, id number and reject log.
     */
    private PersonAuthResponse resultBean;
    /**
     * The OCR result, which tv_sure needs before it will submit; commitPersonAuthData reads its
     * number to build the masked display.
     */
    private OrcIdcardResponse idCardOcrResponse;

    @Override
    protected PersonAuthPresenter createPresenter() {
        return new PersonAuthPresenter();
    }

    @Override
    public int getLayoutId() {
        // Route parameter injection runs whenever the base class asks for the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_person_auth;
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply arrives in getPersonAuthData, which chooses the first panel to show.
        presenter.getPersonAuthData();
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        rl_name_and_id_card = findViewById(R.id.rl_name_and_id_card);
        ll_name_and_id_card = findViewById(R.id.ll_name_and_id_card);
        ll_in_audit = findViewById(R.id.ll_in_audit);
        ll_filed = findViewById(R.id.ll_filed);
        tv_fail_content = findViewById(R.id.tv_fail_content);
        ll_person_auth_images = findViewById(R.id.ll_person_auth_images);
        ll_re_update = findViewById(R.id.ll_re_update);
        tv_re_update = findViewById(R.id.tv_re_update);
        tv_sure = findViewById(R.id.tv_sure);

        et_name = findViewById(R.id.et_name);
        et_person_id_card = findViewById(R.id.et_person_id_card);
        iv_already_auth = findViewById(R.id.iv_already_auth);
        iv_card_face = findViewById(R.id.iv_card_face);
        iv_capter = findViewById(R.id.iv_capter);
        checkbox_xy = findViewById(R.id.checkbox_xy);
        tv_xy = findViewById(R.id.tv_xy);
        btn_commit = findViewById(R.id.btn_commit);
        btn_re_commit = findViewById(R.id.btn_re_commit);

        // Every clickable view shares onClick, which dispatches by view id.
        rl_back.setOnClickListener(this);
        tv_re_update.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_card_face.setOnClickListener(this);
        iv_capter.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_re_commit.setOnClickListener(this);
        tv_xy.setOnClickListener(this);

        tv_title.setText("实名认证");
        KeyBordUtil.hideSoftKeyboard(et_name);
        KeyBordUtil.hideSoftKeyboard(et_person_id_card);
    }

    @Override
    public void commitPersonAuthData(BaseResponse baseResponse) {
        // A successful first submission switches to the verified look: the re-upload row is hidden
        // and the shield icon is shown.
        ll_re_update.setVisibility(View.GONE);
        iv_already_auth.setVisibility(View.VISIBLE);
        StringBuilder stringBuffer = new StringBuilder(idCardOcrResponse.getCardNum());
        // Masks characters 14 to 17 of the OCR number. For example, 110101199001011234 becomes
        // 11010119900101****; StringBuilder.replace clamps an end past the length, so a
        // 15-character number keeps its first 14 and gains ****.
        if (stringBuffer.length() >= 14) {
            stringBuffer.replace(14, 18, "****");
        }
        et_person_id_card.setText(stringBuffer.toString());
        isCommit = true;
        // Refreshes the account-level status; getAuthData stores it for other screens.
        presenter.getAuthData();
    }

    @Override
    public void reCommitPersonAuthData(BaseResponse baseResponse) {
        // A successful resubmission is shown straight away with the pass layout, which fills its
        // fields from resultBean.
        setStatus(CheckStatus.pass);
        isCommit = true;
        presenter.getAuthData();
    }

    @Override
    public void getPersonAuthData(PersonAuthResponse resultBean) {
        this.resultBean = resultBean;
        // No record means the user has never applied, so the empty upload form is shown.
        setStatus(resultBean == null ? CheckStatus.unapply : resultBean.getStatus());
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> listBaseResponse) {
        List<UploadImageOrFileResponse> data = listBaseResponse.getData();
        // Only the first uploaded item is used. If the data is empty or null, the slot keeps its
        // old values, and btn_commit still rejects a slot that was never filled.
        if (data != null && data.size() > 0) {
            if (CURRENT_POSITION == 0) {
                path1 = data.get(0).getUrl();
                path1Md5 = data.get(0).getMd5();
                Glide.with(this).load(path1).into(iv_card_face);
            } else {
                path2 = data.get(0).getUrl();
                path2Md5 = data.get(0).getMd5();
                Glide.with(this).load(path2).into(iv_capter);
            }
        }
    }

    @Override
    public void getAuthData(UserAuthenticationResponseBean responseBean) {
        // Stored as the "personstate" entry through the status-to-code mapping in spSaveStatus.
        spSaveStatus(responseBean.getIsPersonal(), "personstate");
    }

    @Override
    public void idCardOcr(OrcIdcardResponse idCardOcrResponse) {
        // The result is kept even when null, and a null result leaves tv_sure doing nothing.
        this.idCardOcrResponse = idCardOcrResponse;
        if (idCardOcrResponse != null) {
            // Swaps the photo panel for the name and number panel, with a re-upload link for a bad
            // recognition.
            ll_name_and_id_card.setVisibility(View.VISIBLE);
            ll_re_update.setVisibility(View.VISIBLE);
            ll_person_auth_images.setVisibility(View.GONE);
            et_name.setText(idCardOcrResponse.getCardName());
            String num = idCardOcrResponse.getCardNum();
            // The field is filled only for an 18-character number; any other length leaves its
            // previous text.
            if (!TextUtils.isEmpty(num) && num.length() == 18) {
                et_person_id_card.setText(num);
            }
        }
    }

    /**
     * Maps null to "0", pass to "1", refuse to "2", apply to "3" and unapply to "4"; any other
     * status writes nothing.
     */
    private void spSaveStatus(CheckStatus checkStatus, String userInfo) {
        if (checkStatus == null) {
            SPUtil.write("userInfo", userInfo, "0");
        } else if (checkStatus.equals(CheckStatus.unapply)) {
            SPUtil.write("userInfo", userInfo, "4");
        } else if (checkStatus.equals(CheckStatus.apply)) {
            SPUtil.write("userInfo", userInfo, "3");
        } else if (checkStatus.equals(CheckStatus.refuse)) {
            SPUtil.write("userInfo", userInfo, "2");
        } else if (checkStatus.equals(CheckStatus.pass)) {
            SPUtil.write("userInfo", userInfo, "1");
        }
    }

    /**
     * Switches the page between four layouts: pass shows the verified name and id number, apply
     * shows the in-audit notice, unapply shows an empty upload form, and refuse shows the failure
     * reason. Any other value leaves the views as they are.
     */
    private void setStatus(CheckStatus checkStatus) {
        if (CheckStatus.pass.equals(checkStatus)) {
            rl_name_and_id_card.setVisibility(View.VISIBLE);
            iv_already_auth.setVisibility(View.VISIBLE);
            ll_name_and_id_card.setVisibility(View.VISIBLE);
            ll_person_auth_images.setVisibility(View.GONE);
            ll_re_update.setVisibility(View.GONE);
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.GONE);
            et_name.setText(resultBean.getRealName());
            et_person_id_card.setText(resultBean.getIdCard());
        } else if (CheckStatus.apply.equals(checkStatus)) {
            rl_name_and_id_card.setVisibility(View.GONE);
            ll_in_audit.setVisibility(View.VISIBLE);
            ll_filed.setVisibility(View.GONE);
        } else if (CheckStatus.unapply.equals(checkStatus)) {
            rl_name_and_id_card.setVisibility(View.VISIBLE);
            ll_name_and_id_card.setVisibility(View.GONE);
            ll_person_auth_images.setVisibility(View.VISIBLE);
            ll_re_update.setVisibility(View.GONE);
            iv_already_auth.setVisibility(View.INVISIBLE);
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.GONE);
            iv_card_face.setEnabled(true);
            iv_capter.setEnabled(true);
            // The reset drops both uploads, so "next" needs fresh front and back photos before OCR
            // can run again.
            path1 = null;
            path2 = null;
            path1Md5 = null;
            path2Md5 = null;
            checkbox_xy.setChecked(false);
            // Placeholder images are restored so earlier photos do not look as if they are still
            // selected.
            Glide.with(this).load(R.mipmap.id_card_face).into(iv_card_face);
            Glide.with(this).load(R.mipmap.ic_card_capter).into(iv_capter);
            // Clears the picture selector's cache directory for the new application.
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else if (CheckStatus.refuse.equals(checkStatus)) {
            rl_name_and_id_card.setVisibility(View.GONE);
            ll_in_audit.setVisibility(View.GONE);
            ll_filed.setVisibility(View.VISIBLE);
            // A refusal may come without a log, and the reason text then stays as it was.
            if (resultBean.getUserOperLog() != null) {
                tv_fail_content.setText(resultBean.getUserOperLog().getContent());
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            // Mirrors onBackPressed, returning 200 only after a successful submit.
            if (isCommit) {
                setResult(200);
            }
            AppManager.getAppManager().finishActivity(this);
        } else if (i == R.id.tv_xy) {
            // Opens the platform agreement in the in-app web page route.
            ARouter.getInstance().build("/mine/webview/").withString("title", "平台认证协议").withString("url", "https://h5.app.example/#/authentication").navigation();
        } else if (i == R.id.iv_card_face) {
            // The slot is recorded before the permission check, because the picker result arrives
            // later in a separate callback.
            CURRENT_POSITION = 0;
            //从系统获取身份证照片
            checkPermissions();

        } else if (i == R.id.iv_capter) {
            CURRENT_POSITION = 1;
            checkPermissions();

        } else if (i == R.id.tv_re_update) {
            //重新上传
            setStatus(CheckStatus.unapply);

        } else if (i == R.id.tv_sure) {
            //确认并提交
            if (idCardOcrResponse != null) {
                // All three OCR fields are required; the user can re-upload to get a new
                // recognition.
                if (TextUtils.isEmpty(idCardOcrResponse.getCardNum()) || TextUtils.isEmpty(idCardOcrResponse.getCardAddress()) || TextUtils.isEmpty(idCardOcrResponse.getCardName())) {
                    ToastUitl.showShort("信息识别失败,请重新识别");
                    return;
                }
                PersonAuthRequest request = new PersonAuthRequest();
                request.setRealName(idCardOcrResponse.getCardName());
                request.setIdCard(idCardOcrResponse.getCardNum());
                // The submission carries the image URLs, while OCR received the md5 values.
                request.setIdCardImg1(path1);
                request.setIdCardImg2(path2);
                presenter.commitPersonAuthData(request);
            }

        } else if (i == R.id.btn_commit) {
            //下一步
            if (TextUtils.isEmpty(path1)) {
                // Checks run in order (front photo, back photo, then agreement), and the first
                // failure shows its toast and stops.
                ToastUitl.showShort("请上传身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(path2)) {
                ToastUitl.showShort("请上传身份证反面照片");
                return;
            }
            if (!checkbox_xy.isChecked()) {
                ToastUitl.showShort("请同意协议");
                return;
            }
            OrcIdcardRequest request = new OrcIdcardRequest();
            // OCR refers to the uploaded images by their md5 values.
            request.setResourceIdFace(path1Md5);
            request.setResourceIdBack(path2Md5);
            presenter.idCardOcr(request);
        } else if (i == R.id.btn_re_commit) {
            isReCommit = true;
            // Re-applying from the refused panel starts again with the empty upload form.
            setStatus(CheckStatus.unapply);
        }

    }

    private void checkPermissions() {
        // Requests the storage and camera groups together, and on success opens the picture source
        // popup.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                selectPictureUtils.showPop(PersonAuthActivity.this,1);
            }

            @Override
            public void onFailed(Context context, List<String> data) {
                // Permanent denial offers the app settings page, opened with request code 10000,
                // and onActivityResult re-checks when it returns. Any other denial asks again at
                // once, so the prompt repeats until the user grants or permanently denies.
                if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                    List<String> permissionNames = Permission.transformText(context, data);
                    MessageDialog.build(PersonAuthActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                        AndPermission.with(PersonAuthActivity.this).runtime().setting().start(10000);
                        return false;
                    }).show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> data, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, data);
                MessageDialog.build(PersonAuthActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                    executor.execute();
                    return false;
                }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled picks are ignored; a return from settings is handled
        // whatever its result code.
        if (resultCode == -1 || requestCode == 10000) {
            // Only the first picked item is uploaded, as a one-item list; the upload callback puts
            // it into the slot that CURRENT_POSITION then names.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    ArrayList<LocalMedia> cropPathList = new ArrayList<>();
                    cropPathList.add(localMedia);
                    presenter.uploadFileAndImage(cropPathList);
                }
            } else if (requestCode == 10000) {
                // Returning from settings re-runs the check whatever the result code, so the
                // picker opens if permission is now granted.
                checkPermissions();
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Reports 200 to the caller only when this visit submitted successfully.
        if (isCommit) {
            setResult(200);
        }
        super.onBackPressed();
    }
}
