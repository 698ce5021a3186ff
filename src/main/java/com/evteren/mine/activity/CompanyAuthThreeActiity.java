/*
 * Shows a company's authentication details read-only and lets the user either edit the company or
 * leave it. initView binds the views and builds the certificate grid in initWidget, and initData
 * asks the presenter for the company data. The presenter answers through getCompanyAuthData, which
 * fills the views, rebuilds the certificate list and stores the response for the click handlers.
 * getCompanyAuthData writes into the adapter, so initView must have run before the answer arrives.
 * The click handlers do nothing until the response is stored, and the outcome of a quit request
 * comes back through quitCompany.
 */
package com.evteren.mine.activity;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.contract.CompanyAuthThreeContract;
import com.evteren.mine.presenter.CompanyAuthThreePresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through the contract's View callbacks and handles every click in one
 * onClick that switches on the view id.
 */
public class CompanyAuthThreeActiity extends BaseMVPActivity<CompanyAuthThreePresenter> implements CompanyAuthThreeContract.View, View.OnClickListener {

    /**
     * Grid adapter for the certificate images; created in initWidget and reloaded in
     * getCompanyAuthData.
     */
    private GridImageAdapter adapter;
    /**
     * Still 0 when initWidget hands it to the adapter; set to the number of loaded certificates
     * only after the data arrives.
     */
    private int maxSelectNum;
    /**
     * The same list object is given to the adapter and to the preview, so clearing or adding here
     * changes what the grid shows after notifyDataSetChanged.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Null until the presenter delivers data; onClick checks it before each action.
     */
    private CompanyAuthResponse companyInfoBean;
    /**
     * Current user's id, read once when the activity object is built, with an empty string if none
     * is saved; it is compared with the company's uuid to tell whether the user owns the company.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    //  toolbar
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    //  公司简介
    protected EditText etCompanyProfile;
    //  公司logo
    protected ImageView ivBusinessLogo;
    //  公司名称
    protected TextView tvBusinessName;
    //  公司地址
    protected TextView tvBusinessAddress;
    //  法人名字
    protected TextView tvBusinessLegalPersonName;
    //  注册号
    protected TextView tvBusinessRegisterNumber;
    //  职位名称
    protected TextView tvPositionName;
    //  营业执照
    protected ImageView ivBusinessImage;
    //  证书图片
    protected RecyclerView recyclerview;
    //  退出公司/修改企业
    protected TextView tvChange;
    //  审核状态图标
    protected ImageView ivBusinessStatus;

    @Override
    protected CompanyAuthThreePresenter createPresenter() {
        return new CompanyAuthThreePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_auth_three;
    }

    @Override
    public void initView() {
        // Only back, logo, license image and the change/quit label get click listeners; the other
        // views only display values.
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        ivBusinessLogo = findViewById(R.id.iv_business_logo);
        ivBusinessLogo.setOnClickListener(this);
        tvBusinessName = findViewById(R.id.tv_business_name);
        tvBusinessAddress = findViewById(R.id.tv_business_address);
        tvBusinessLegalPersonName = findViewById(R.id.tv_business_legal_person_name);
        tvBusinessRegisterNumber = findViewById(R.id.tv_business_register_number);
        tvPositionName = findViewById(R.id.tv_position_name);
        ivBusinessImage = findViewById(R.id.iv_business_image);
        ivBusinessImage.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        etCompanyProfile = findViewById(R.id.et_company_profile);
        tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(this);
        ivBusinessStatus = findViewById(R.id.iv_business_status);
        tvTitle.setText("企业认证");
        // The grid has to exist before the data callback, because that callback fills the adapter.
        initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends an empty request; the result comes back in getCompanyAuthData.
        presenter.getCompanyAuthData(new CompanyAuthRequest());
    }

    private void initWidget() {
        // Three columns, scrolling vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(CompanyAuthThreeActiity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // The add-picture callback is empty because this screen never adds images.
        adapter = new GridImageAdapter(CompanyAuthThreeActiity.this, () -> {

        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        // Certificates are display-only: no delete buttons, and editing is switched off once the
        // data loads.
        adapter.setDeleteVisiable(false);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards the get(position) below against an empty list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // The tapped item's MIME type picks how it opens: video and audio go to external
                // players, and anything else goes to an image preview.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(CompanyAuthThreeActiity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(CompanyAuthThreeActiity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览照片 可自定长按保存路径
                        PictureParameterStyle picturekStyle = new PictureParameterStyle();
                        // The preview pages through the whole list, starting at the tapped
                        // position, so swiping shows the other certificates.
                        PictureSelector.create(CompanyAuthThreeActiity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(picturekStyle)// 动态自定义相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCompanyAuthData(CompanyAuthResponse companyInfoBean) {
        // Kept for onClick, which needs the logo, license URL and owner id.
        this.companyInfoBean = companyInfoBean;
        // The logo and license image load through the shared Glide helper; the text fields copy
        // the response values directly.
        GlideUtils.getInstance().customLoadImageView(CompanyAuthThreeActiity.this, companyInfoBean.getLogo(), ivBusinessLogo, true, R.mipmap.app_icon_circle);
        tvBusinessName.setText(companyInfoBean.getCompanyName());
        tvPositionName.setText(companyInfoBean.getPoster());
        tvBusinessAddress.setText(companyInfoBean.getCompanyAddress());
        tvBusinessLegalPersonName.setText(companyInfoBean.getLawName());
        tvBusinessRegisterNumber.setText(companyInfoBean.getRegeditNo());
        GlideUtils.getInstance().customLoadImageView(CompanyAuthThreeActiity.this, companyInfoBean.getLicenseUrl(), ivBusinessImage, false, 0.0F);
        // A non-empty certificateUrlList is a comma-separated list and takes precedence over the
        // single certificateUrl; for example "a.jpg,b.jpg" clears selectList and gives two entries
        // with paths a.jpg and b.jpg, shown as two grid cells.
        if (!TextUtils.isEmpty(companyInfoBean.getCertificateUrlList())) {
            selectList.clear();
            String[] split = companyInfoBean.getCertificateUrlList().split(",");
            for (int i = 0; i < split.length; i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(split[i]);
                selectList.add(media);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(companyInfoBean.getCertificateUrl())) {
            LocalMedia media = new LocalMedia();
            media.setPath(companyInfoBean.getCertificateUrl());
            selectList.add(media);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
        // Equals the number of entries now in the list, for example 2 in the case above, or 0 when
        // neither field had a value.
        maxSelectNum = selectList.size();
        adapter.setEdit(false);
        etCompanyProfile.setText(companyInfoBean.getCompanyDesc());
        //  本人创建的企业可更改，否则只能退出
        if (companyInfoBean.getUuid().equals(uuid)) {
            tvChange.setText("更改企业");
        } else {
            tvChange.setText("退出企业");
        }
    }

    /**
     * Outcome of the quit request: true shows a success toast and closes this screen, while false
     * only shows a failure toast.
     */
    @Override
    public void quitCompany(Boolean bean) {
        if (bean) {
            ToastUitl.showShort("退出成功");
            AppManager.getAppManager().finishActivity(this);
        } else {
            ToastUitl.showShort("退出失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen through the app's activity manager.
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(CompanyAuthThreeActiity.this);
        } else if (v.getId() == R.id.iv_business_logo) {
            // Tapping the logo or the license opens that single image full screen, but only once
            // the data has loaded.
            if (companyInfoBean != null)
                showImage(companyInfoBean.getLogo());
        } else if (v.getId() == R.id.iv_business_image) {
            if (companyInfoBean != null)
                showImage(companyInfoBean.getLicenseUrl());
        } else if (v.getId() == R.id.tv_change) {
            if (companyInfoBean != null) {
                // The owner goes to the second auth step in change mode, with the current response
                // passed as a parcelable, and this screen then closes.
                if (companyInfoBean.getUuid().equals(uuid)) {
                    ARouter.getInstance().build("/mine/companyauth_two/").withBoolean("isChangedCompany", true).withParcelable("companyAuthResponse", companyInfoBean).navigation();
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    // A non-owner is asked to confirm first; the quit request is sent only when OK
                    // is tapped, and its result arrives in quitCompany.
                    MessageDialog.build(this)
                            .setTitle("提示")
                            .setMessage("您确定要退出该企业么?")
                            .setOkButton("确定", (baseDialog, v1) -> {
                                presenter.quitCompany();
                                return false;
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Wraps one URL in a one-element list and opens the preview at index 0, with the same settings
     * as the certificate grid except that the theme comes from the base library's resources.
     */
    private void showImage(String logo) {
        List<LocalMedia> medias = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(logo);
        medias.add(media);
        PictureParameterStyle picturekStyle = new PictureParameterStyle();
        PictureSelector.create(CompanyAuthThreeActiity.this)
                .themeStyle(com.evteren.library_base.R.style.picture_default_style)
                .setPictureStyle(picturekStyle)// 动态自定义相册主题
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .openExternalPreview(0, medias);
    }
}
