/*
 * Second step of company authentication: it collects the poster's position, a company profile, a
 * logo and up to nine qualification images, then sends one of three requests depending on the two
 * routed flags. The router injector fills the flags and responses from intent extras, and initData
 * uses them to choose the layout mode and prefill fields. Picking an image goes through
 * checkPermissions, the picture picker and onActivityResult, then the presenter uploads it and
 * calls uploadFileAndImage. CURRENT_POSITION, set before the pick, tells that callback whether the
 * upload was the logo or qualifications. Every successful submit reloads auth data, and
 * getAuthData stores the company status, opens the third step and closes both auth screens.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.OrcCompanyResponse;
import com.evteren.mine.contract.CompanyAuthTwoContract;
import com.evteren.mine.presenter.CompanyAuthTwoPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyAuthTwoActivity extends BaseMVPActivity<CompanyAuthTwoPresenter> implements CompanyAuthTwoContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected LinearLayout llTop;
    protected EditText etPositionName;
    protected EditText etCompanyProfile;
    protected ImageView ivBusinessLogo;
    protected LinearLayout llMiddle;
    protected RecyclerView recyclerview;
    protected TextView tvSure;
    //判断当前是否已经进行过企业认证
    boolean isCompanyAuthed;
    //判断是否修改认证信息
    boolean isChangedCompany;
    //第一步营业执照图片路径
    String businessPath;
    //第一步营业执照识别结果
    OrcCompanyResponse orcCompanyResponse;
    //认证信息数据
    CompanyAuthResponse companyAuthResponse;
    //是否修改企业logo标志
    private boolean logoPathChanged;
    //企业logo路径
    private String logoPath;
    //企业资料图片路径
    private String qualificationPath;
    /**
     * Pick target shared between the click handlers and uploadFileAndImage: 0 means the logo was
     * being picked, 2 means qualification images.
     */
    private int CURRENT_POSITION;
    /**
     * Set to 1 for the logo or 9 for qualifications before each pick; onActivityResult and
     * checkPermissions branch on it, so values other than 1 and 9 would upload nothing.
     */
    private int maxSelectNum = 9;//图片选择最大数
    private GridImageAdapter adapter;//适配器
    /**
     * The same list instance is given to the grid adapter, so adding to or clearing it followed by
     * notifyDataSetChanged updates the grid; it holds URLs restored from the server as well as
     * newly uploaded ones.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Tapping the grid's add tile switches to qualification mode before asking for permissions, so
     * the later upload is appended to the grid.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        CURRENT_POSITION = 2;
        maxSelectNum = 9;
        checkPermissions(maxSelectNum);
    };

    @Override
    protected CompanyAuthTwoPresenter createPresenter() {
        return new CompanyAuthTwoPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .init();
    }


    /**
     * Registering for events and injecting extras here puts the routed flags and responses into
     * the fields before initData reads them.
     */
    @Override
    public int getLayoutId() {
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        return R.layout.activity_business_auth_two;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        etPositionName = (EditText) findViewById(R.id.et_position_name);
        etCompanyProfile = (EditText) findViewById(R.id.et_company_profile);
        ivBusinessLogo = (ImageView) findViewById(R.id.iv_business_logo);
        ivBusinessLogo.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        llMiddle = (LinearLayout) findViewById(R.id.ll_middle);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        //限制软键盘自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // Edit mode hides the top section and prefills the form from the existing record; it does
        // nothing more if no record was passed.
        if (isChangedCompany) {
            //更改企业信息
            llTop.setVisibility(View.GONE);
            tvTitle.setText("更改企业信息");
            if (companyAuthResponse != null) {
                etPositionName.setText(companyAuthResponse.getPoster());
                etCompanyProfile.setText(companyAuthResponse.getCompanyDesc());
                // Clearing first keeps a repeated initData from listing the same certificates
                // twice.
                selectList.clear();
                GlideUtils.getInstance().customLoadImageView(this, companyAuthResponse.getLogo(), ivBusinessLogo, true, R.mipmap.app_icon_circle);
                // The comma-separated list wins over the single certificate URL; for example
                // "u1,u2" yields two grid entries and qualificationPath stays "u1,u2", so
                // submitting unchanged sends the same string back.
                if (!TextUtils.isEmpty(companyAuthResponse.getCertificateUrlList())) {
                    qualificationPath = companyAuthResponse.getCertificateUrlList();
                    String[] split = qualificationPath.split(",");
                    for (int i = 0; i < split.length; i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(split[i]);
                        selectList.add(localMedia);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(companyAuthResponse.getCertificateUrl())) {
                        qualificationPath = companyAuthResponse.getCertificateUrl();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(qualificationPath);
                        selectList.add(localMedia);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            //判断是否加入企业过 加入企业时要指定职位  未加入过 要上传营业执照logo等数据
            tvTitle.setText("企业认证");
            llTop.setVisibility(View.VISIBLE);
            // A company that is already authenticated only needs a position to join, so the logo
            // and qualification section is hidden.
            if (isCompanyAuthed) {
                llMiddle.setVisibility(View.GONE);
            } else {
                llMiddle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initWidget() {
        // Three-column vertical grid; the adapter's limit is fixed here at the initial
        // maxSelectNum of 9.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards against a click while the list is empty before indexing by position.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The media type of the tapped entry decides which preview opens; anything that is
                // not a video or audio file, including server URLs without a mime type, opens the
                // image preview at the tapped position.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(pictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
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
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.iv_business_logo) {
            // The logo is a single image, so the picker is limited to one and the upload result is
            // routed to the logo branch.
            CURRENT_POSITION = 0;
            maxSelectNum = 1;
            checkPermissions(maxSelectNum);
        } else if (v.getId() == R.id.tv_sure) {
            // The position field is required in every mode; nothing is sent while it is empty.
            if (TextUtils.isEmpty(etPositionName.getText().toString())) {
                ToastUitl.showShort("请填写当前职位");
            } else {
                if (isChangedCompany) {
                    // Without the original record there is nothing to resubmit, so the click is
                    // ignored.
                    if (companyAuthResponse == null) {
                        return;
                    }
                    //更改企业信息  需要把原来所以可填写的项目都放进去
                    CompanyAuthRequest companyAuthRequest = new CompanyAuthRequest();
                    companyAuthRequest.setCompanyName(companyAuthResponse.getCompanyName());
                    companyAuthRequest.setCompanyAddress(companyAuthResponse.getCompanyAddress());
                    companyAuthRequest.setLawName(companyAuthResponse.getLawName());
                    companyAuthRequest.setPoster(etPositionName.getText().toString());
                    companyAuthRequest.setId(companyAuthResponse.getId());
                    // The logo is replaced only if a new one was uploaded during this visit;
                    // otherwise the server's current logo is sent back.
                    companyAuthRequest.setLogo(logoPathChanged ? logoPath : companyAuthResponse.getLogo());
                    companyAuthRequest.setLicenseUrl(companyAuthResponse.getLicenseUrl());
                    // In edit mode the name, address, legal person and licence come from the
                    // stored record, while the position, logo, certificates and description come
                    // from this screen.
                    companyAuthRequest.setCertificateUrlList(qualificationPath);
                    companyAuthRequest.setCompanyDesc(etCompanyProfile.getText().toString());
                    presenter.reCommitCompanyAuthData(companyAuthRequest);
                } else {
                    if (isCompanyAuthed) {
                        //已认证过企业的情况下  只需要职位加入企业
                        if (orcCompanyResponse != null) {
                            CompanyAuthFirstRequest companyAuthFirstRequest = new CompanyAuthFirstRequest();
                            companyAuthFirstRequest.setRegeditNo(orcCompanyResponse.getRegNum());
                            companyAuthFirstRequest.setPoster(etPositionName.getText().toString());
                            presenter.joinCompany(companyAuthFirstRequest);
                        }
                    } else {
                        //未认证过企业 提交完整认证信息
                        if (orcCompanyResponse != null) {
                            // A full application combines the recognised licence fields, the first
                            // step's licence image path, and the logo and qualification URLs
                            // uploaded on this screen.
                            CompanyAuthRequest companyAuthRequest = new CompanyAuthRequest();
                            companyAuthRequest.setCompanyName(orcCompanyResponse.getCompanyName());
                            companyAuthRequest.setCompanyAddress(orcCompanyResponse.getCompanyAddress());
                            companyAuthRequest.setLawName(orcCompanyResponse.getPerson());
                            companyAuthRequest.setPoster(etPositionName.getText().toString());
                            companyAuthRequest.setRegeditNo(orcCompanyResponse.getRegNum());
                            companyAuthRequest.setLogo(logoPath);
                            companyAuthRequest.setLicenseUrl(businessPath);
                            //多张资质图片。
                            companyAuthRequest.setCertificateUrlList(qualificationPath);
                            companyAuthRequest.setCompanyDesc(etCompanyProfile.getText().toString());
                            presenter.commitCompanyAuthData(companyAuthRequest);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void joinCompany(Boolean result) {
        // A null result counts as failure, just like false.
        if (result != null && result) {
            presenter.getAuthData();
        } else {
            ToastUitl.showShort("加入失败");
        }
    }

    /**
     * Only an explicit true counts as submitted and moves on to reloading the auth data.
     */
    @Override
    public void commitCompanyAuthData(Boolean result) {
        if (result != null && result) {
            presenter.getAuthData();
        } else {
            ToastUitl.showShort("提交失败");
        }
    }

    @Override
    public void reCommitCompanyAuthData(Boolean result) {
        if (result != null && result) {
            presenter.getAuthData();
        } else {
            ToastUitl.showShort("提交失败");
        }
    }

    /**
     * Runs after any of the three successful submits: stores the company status, opens the third
     * step route, and closes the first-step activity and this one.
     */
    @Override
    public void getAuthData(UserAuthenticationResponseBean userAuthenticationResponseBean) {
        spSaveStatus(userAuthenticationResponseBean.getIsCompany(), "companystate");
        ARouter.getInstance().build("/mine/companyauth_three/").navigation();
        AppManager.getAppManager().finishActivity(CompanyAuthActivity.class);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Maps the status to a string in the "userInfo" store: null writes "0", unapply "4", apply
     * "3", refuse "2", pass "1"; any other value writes nothing.
     */
    private void spSaveStatus(CheckStatus status, String key) {
        if (status == null) {
            SPUtil.write("userInfo", key, "0");
        } else {
            if (status.equals(CheckStatus.unapply)) {
                SPUtil.write("userInfo", key, "4");
            } else if (status.equals(CheckStatus.apply)) {
                SPUtil.write("userInfo", key, "3");
            } else if (status.equals(CheckStatus.refuse)) {
                SPUtil.write("userInfo", key, "2");
            } else if (status.equals(CheckStatus.pass)) {
                SPUtil.write("userInfo", key, "1");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent updateImageEvent) {
        // Removes the entry at the event's position from the comma-separated paths; for example
        // "a,b,c" with position 1 becomes "a,c".
        int position = updateImageEvent.getPosition();
        String[] split = qualificationPath.split(",");
        List<String> strings = new ArrayList<>(Arrays.asList(split));
        strings.remove(position);
        qualificationPath = listToString(strings);
        KLog.e(qualificationPath);
    }

    /**
     * Joins with commas and no trailing separator; ["a","c"] gives "a,c", and a null or empty list
     * gives an empty string.
     */
    public String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    String s = list.get(i);
                    result.append(s + ",");
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        List<UploadImageOrFileResponse> datas = response.getData();
        // A null or empty upload result changes nothing, so the previous logo and qualifications
        // stay.
        if (datas != null && datas.size() > 0) {
            if (CURRENT_POSITION == 0) {
                logoPathChanged = true;
                // Only the first returned URL is used for the logo, and the flag makes the
                // edit-mode submit send it instead of the stored logo.
                logoPath = response.getData().get(0).getUrl();
                GlideUtils.getInstance().customLoadImageView(this, logoPath, ivBusinessLogo, true);
            } else if (CURRENT_POSITION == 2) {
                //企业资质照片
                for (int i = 0; i < response.getData().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    String url = response.getData().get(i).getUrl();
                    localMedia.setPath(url);
                    selectList.add(localMedia);
                }
                StringBuilder pics = new StringBuilder();
                for (int i = 0; i < selectList.size(); i++) {
                    String pic;
                    // Each entry uses its cropped path first, then its compressed path, then its
                    // plain path; with existing "a" and uploads "b" and "c" the result is "a,b,c".
                    if (selectList.get(i).isCut()) {
                        pic = selectList.get(i).getCutPath();
                    } else if (selectList.get(i).isCompressed()) {
                        pic = selectList.get(i).getCompressPath();
                    } else {
                        pic = selectList.get(i).getPath();
                    }
                    if (i != selectList.size() - 1) {
                        pics.append(pic + ",");
                    } else {
                        pics.append(pic);
                    }
                }
                qualificationPath = pics.toString();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 权限检测
     */
    private void checkPermissions(int count) {
        // Requests the storage and camera groups; only on success does the picker popup open.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // For qualifications the popup gets only the remaining slots, for example 9 minus
                // 4 selected leaves 5; the logo pick always passes its limit of 1.
                if (count == 9) {
                    if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                        int number = selectList.size();
                        selectPictureUtils.showPop(CompanyAuthTwoActivity.this, count - number);
                    } else {
                        selectPictureUtils.showPop(CompanyAuthTwoActivity.this, count);
                    }
                } else {
                    selectPictureUtils.showPop(CompanyAuthTwoActivity.this, count);
                }
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                // If permissions were permanently denied, a dialog sends the user to system
                // settings with request code 10000, which onActivityResult handles; otherwise the
                // request is made again.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    List<String> names = Permission.transformText(context, permissions);
                    String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", names);
                    // 弹窗确认后跳去Setting界面
                    MessageDialog.build(CompanyAuthTwoActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(CompanyAuthTwoActivity.this).runtime().setting().start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // 再次申请权限。
                    checkPermissions(count);
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> names = Permission.transformText(context, permissions);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", names);
                MessageDialog.build(CompanyAuthTwoActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    /**
     * The picker branch acts only on RESULT_OK. The settings return retries whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || requestCode == 10000) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() > 0) {
                    if (maxSelectNum == 1) {
                        LocalMedia images1 = images.get(0);
                        ArrayList<LocalMedia> list = new ArrayList<>();
                        list.add(images1);
                        presenter.uploadFileAndImage(list);
                    } else if (maxSelectNum == 9) {
                        presenter.uploadFileAndImage(images);
                    }
                }
            } else if (requestCode == 10000) {
                // Coming back from settings repeats the permission check with the limit from the
                // last pick, so the user continues where they left off.
                checkPermissions(maxSelectNum);
            }
        }
    }
}
