/*
 * Runs the first step of company verification: picking and uploading a business licence image,
 * reading it by recognition, and looking up any existing record. Tapping the image requests
 * storage and camera permissions and opens a picker. The chosen picture comes back in
 * onActivityResult, is uploaded by the presenter, and uploadFileAndImage keeps its URL and MD5 and
 * shows it. The image next button sends that MD5 for recognition. businessOrc stores the result
 * and asks for auth data by the recognised registration number, then firstNextAuthData swaps to
 * the info panel and fills it. The info next button passes these results to the second-step
 * screen.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.OrcCompanyRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.OrcCompanyResponse;
import com.evteren.mine.contract.CompanyAuthContract;
import com.evteren.mine.presenter.CompanyAuthPresenter;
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

public class CompanyAuthActivity extends BaseMVPActivity<CompanyAuthPresenter> implements View.OnClickListener, CompanyAuthContract.View {
    protected RelativeLayout rl_back;
    protected TextView tv_title;
    /**
     * Passed to the picker popup, which limits the selection to one image.
     */
    private int maxSelectNum = 1;
    protected ImageView ivBusinessImage;
    protected TextView tvBusinessImageNext;//营业执照上传的下一步
    protected LinearLayout llBusinessImage;
    protected LinearLayout llBusinessImageNext;
    protected TextView tvBusinessName;
    protected TextView tvBusinessAddress;
    protected TextView tvBusinessLegalPersonName;
    protected TextView tvBusinessRegisterNumber;
    protected TextView tvBusinessAuthStatus;
    protected TextView tvBusinessInfoNext;//完善资料的下一步


    /**
     * Both are set only by a successful upload; the MD5 is the resource id sent for recognition,
     * and the path is forwarded to the second step.
     */
    private String businessPath;
    private String businessPathMd5;
    /**
     * Set in businessOrc and read both by firstNextAuthData and by the navigation to the second
     * step.
     */
    private OrcCompanyResponse orcCompanyResponse;
    /**
     * Null means no existing record came back; this choice sets isCompanyAuthed and decides which
     * extras the second step receives.
     */
    private CompanyAuthResponse companyAuthResponse;


    @Override
    protected CompanyAuthPresenter createPresenter() {
        return new CompanyAuthPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_business_auth;
    }

    @Override
    public void initView() {
        PictureFileUtils.deleteAllCacheDirFile(this);//先清理图片缓存

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        rl_back.setOnClickListener(this);
        tv_title.setText("企业认证");

        ivBusinessImage = findViewById(R.id.iv_business_image);
        ivBusinessImage.setOnClickListener(this);

        tvBusinessImageNext = findViewById(R.id.tv_business_image_next);
        tvBusinessImageNext.setOnClickListener(this);

        llBusinessImage = findViewById(R.id.ll_business_image);

        tvBusinessName = findViewById(R.id.tv_business_name);
        tvBusinessAddress = findViewById(R.id.tv_business_address);
        tvBusinessLegalPersonName = findViewById(R.id.tv_business_legal_person_name);
        tvBusinessRegisterNumber = findViewById(R.id.tv_business_register_number);
        tvBusinessAuthStatus = findViewById(R.id.tv_business_auth_status);
        tvBusinessInfoNext = findViewById(R.id.tv_business_info_next);
        tvBusinessInfoNext.setOnClickListener(this);

        llBusinessImageNext = findViewById(R.id.ll_business_image_next);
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
        if(v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        }else if(v.getId() == R.id.iv_business_image){
            checkPermissions();
        }else if(v.getId() == R.id.tv_business_image_next){
            // Both values must be present, so tapping next before an upload only shows a prompt
            // and sends no request.
            if(TextUtils.isEmpty(businessPath) || TextUtils.isEmpty(businessPathMd5)){
                ToastUitl.showShort("请上传营业执照");
                return;
            }
            OrcCompanyRequest orcCompanyRequest = new OrcCompanyRequest();
            orcCompanyRequest.setResourceId(businessPathMd5);
            presenter.businessOrc(orcCompanyRequest);
        }else if(v.getId() == R.id.tv_business_info_next){
            // With no existing record, the second step gets the uploaded image path and the
            // recognition result. With one, it gets the recognition result and the record, but no
            // image path.
            if(companyAuthResponse == null){
                ARouter.getInstance().build("/mine/companyauth_two/")
                        .withBoolean("isCompanyAuthed",false)//true表示已经认证过 false表示没有认证过
                        .withString("businessPath",businessPath)//营业执照地址
                        .withParcelable("orcCompanyResponse",orcCompanyResponse)
                        .navigation();
            }else{
                ARouter.getInstance().build("/mine/companyauth_two/")
                        .withBoolean("isCompanyAuthed",true)//true表示已经认证过 false表示没有认证过
                        .withParcelable("orcCompanyResponse",orcCompanyResponse)
                        .withParcelable("companyAuthResponse",companyAuthResponse)
                        .navigation();
            }
        }
    }

    private void checkPermissions(){
        // On success the picker opens. If a denied permission is marked never-ask-again, a dialog
        // sends the user to the settings page with request code 10000. Any other denial calls this
        // method again at once, repeating the request. The custom-dialog callback shows the
        // permission names and continues the pending request when OK is tapped.
        PermissionUtils.applicationPermissions(this,
                new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        selectPictureUtils.showPop(CompanyAuthActivity.this, maxSelectNum);
                    }

                    @Override
                    public void onFailed(Context context, List<String> deniedPermissions) {
                        // 是否有不再提示并拒绝的权限。
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                            // 用自定义的提示语，引导到设置页。
                            List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                            MessageDialog.build(CompanyAuthActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                                // 10000 is the request code that onActivityResult checks to run
                                // the permission check again after the settings page.
                                AndPermission.with(CompanyAuthActivity.this).runtime().setting().start(10000);
                                return false;
                            }).show();
                        } else {
                            // 重新申请权限。
                            checkPermissions();
                        }
                    }

                    @Override
                    public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor requestExecutor) {
                        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(CompanyAuthActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                            requestExecutor.execute();
                            return false;
                        }).show();
                    }
                }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture branch needs RESULT_OK; the return from the settings page under code 10000
        // is checked whatever the result.
        if (resultCode == RESULT_OK || requestCode == 10000) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is uploaded, wrapped in a new single-item list; an
                // empty selection uploads nothing.
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    ArrayList<LocalMedia> filesList = new ArrayList<>();
                    filesList.add(localMedia);
                    presenter.uploadFileAndImage(filesList);
                }
            } else if (requestCode == 10000) {
                // Returning from settings runs the check again: granted permissions open the
                // picker, and permissions still denied bring the dialog back.
                checkPermissions();
            }
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> resData) {
        List<UploadImageOrFileResponse> data = resData.getData();
        // Only the first entry is used; a null or empty list keeps the previous path and MD5, and
        // the image shown stays as it was.
        if(data != null && data.size() > 0){
            businessPath = data.get(0).getUrl();
            businessPathMd5 = data.get(0).getMd5();
            Glide.with(this).load(businessPath).into(ivBusinessImage);
        }
    }

    @Override
    public void businessOrc( OrcCompanyResponse orcCompanyResponse) {
        // A null recognition result stops the flow, so the auth lookup, and with it the panel
        // switch in firstNextAuthData, never happens.
        if(orcCompanyResponse != null){
            this.orcCompanyResponse = orcCompanyResponse;
            CompanyAuthFirstRequest companyAuthFirstRequest = new CompanyAuthFirstRequest();
            companyAuthFirstRequest.setRegeditNo(orcCompanyResponse.getRegNum());//使用orc识别出的编号请求接口
            presenter.firstNextAuthData(companyAuthFirstRequest);
        }
    }


    @Override
    public void firstNextAuthData(CompanyAuthResponse companyAuthResponse) {
        // Reached only after businessOrc has stored orcCompanyResponse, so the labels below can
        // read it. The shown fields come from recognition; the returned record only decides
        // whether the status label is visible.
        llBusinessImage.setVisibility(View.GONE);
        llBusinessImageNext.setVisibility(View.VISIBLE);

        //先用orc包装类的数据绑定到UI上
        tvBusinessName.setText(orcCompanyResponse.getCompanyName());
        tvBusinessAddress.setText(orcCompanyResponse.getCompanyAddress());
        tvBusinessLegalPersonName.setText(orcCompanyResponse.getPerson());
        tvBusinessRegisterNumber.setText(orcCompanyResponse.getRegNum());


        this.companyAuthResponse = companyAuthResponse;
        //判断是否是认证过的标签
        if(companyAuthResponse == null){
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // between the two cases.
            tvBusinessAuthStatus.setVisibility(View.INVISIBLE);
        }else{
            tvBusinessAuthStatus.setVisibility(View.VISIBLE);
        }
    }

}
