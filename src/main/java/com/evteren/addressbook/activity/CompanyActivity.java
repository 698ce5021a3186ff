/*
 * Shows a company's home page. After ARouter injects companyId, initData asks the presenter for
 * the company, and the presenter answers through getCompany, which fills the header, sets the
 * follow button and builds three tabbed fragments for contacts, cases and reviews. The follow
 * button goes through presenter.attention or presenter.delAttention, whose callbacks update isFork
 * and the button text. The share icon opens a bottom dialog that sends a web link with the
 * company's name, logo and description to QQ, WeChat or Moments, and the QQ path first requests
 * storage permissions. Share outcomes are reported as toasts by shareListener.
 */
package com.evteren.addressbook.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evteren.addressbook.adapter.FragmentAdapter;
import com.evteren.addressbook.bean.request.AttentionCompanyBody;
import com.evteren.addressbook.bean.request.GetCompanyBody;
import com.evteren.addressbook.bean.response.CompanyBean;
import com.evteren.addressbook.contract.CompanyContract;
import com.evteren.addressbook.fragment.CompanyCaseFragment;
import com.evteren.addressbook.fragment.CompanyCommentFragment;
import com.evteren.addressbook.fragment.CompanyContactsFragment;
import com.evteren.addressbook.present.CompanyPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.ShareDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseMVPActivity<CompanyPresent> implements CompanyContract.View, View.OnClickListener {


    //公司案例
    private CompanyCaseFragment caseFragment;
    //公司评价
    private CompanyCommentFragment commentFragment;
    //公司联系人
    private CompanyContactsFragment contactsFragment;

    private FragmentAdapter mFragmentAdapter;

    /**
     * mFragments and mTitles are parallel lists: the adapter pairs the fragment and the title at
     * the same index, so both must stay in the same order (contacts, cases, reviews).
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    protected RelativeLayout rlBack;//返回
    protected TextView tvTitle;//标题
    protected ImageView ivRight;//右侧图片
    protected RelativeLayout rlIvRight;
    protected ImageView ivHead;//公司头像
    protected TextView tvName;//公司名称
    protected TextView tvReport;//举报公司
    protected ScaleRatingBar ratingbar;//公司评分
    protected TextView tvAddress;//公司所在地
    protected TextView tvIntroduce;//公司简介
    protected ViewPager pager;//viewpager
    protected Button btnAttention;//关注公司
    protected TabLayout tablayout;//tab
    protected AppBarLayout appbar;
    protected LinearLayout llContent;

    //公司id
    @Autowired(name = "id")
    int companyId;
    private String uuid;
    /**
     * Holds "Y" when the current user follows the company and "N" when not; any other value leaves
     * the button text alone and makes a button click do nothing.
     */
    private String isFork;//是否关注
    /**
     * Logo, name and description are cached from the last loaded CompanyBean so the share handlers
     * can build their link previews later.
     */
    private String enterpriseLogo;//公司logo
    private String enterpriseName;//公司名称
    private String enterpriseSynopsis;//公司简介
    private List<ShareDialog.Item> itemList = new ArrayList<>();


    @Override
    protected CompanyPresent createPresenter() {
        return new CompanyPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    public void initView() {
        // Sets companyId from the Intent's "id" extra through the generated injector; it has to
        // run before initData, the fragment routes or the share links read companyId, otherwise
        // they see 0.
        ARouter.getInstance().inject(this);

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("企业主页");
        ivRight = findViewById(R.id.iv_right);
        rlIvRight = findViewById(R.id.rl_iv_right);
        rlIvRight.setOnClickListener(this);
        rlIvRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.share);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(this);
        ratingbar = findViewById(R.id.ratingbar);
        tvAddress = findViewById(R.id.tv_address);
        tvIntroduce = findViewById(R.id.tv_introduce);
        pager = findViewById(R.id.pager);
        btnAttention = findViewById(R.id.btn_attention);
        btnAttention.setOnClickListener(this);
        tablayout = findViewById(R.id.tablayout);
        appbar = findViewById(R.id.appbar);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void initData() {
        super.initData();
        itemList.add(new ShareDialog.Item(mContext, R.mipmap.share_qq, "QQ"));
        itemList.add(new ShareDialog.Item(mContext, R.mipmap.share_wechat, "微信"));
        itemList.add(new ShareDialog.Item(mContext, R.mipmap.share_wechat_moments, "朋友圈"));
        uuid = SPUtil.read("userInfo", "uuid", "");
        // The company arrives later through the getCompany callback, not as a return value.
        GetCompanyBody getCompanyBody = new GetCompanyBody(companyId);
        presenter.getCompany(getCompanyBody);
    }

    @Override
    public void getCompany(CompanyBean companyBean) {
        llContent.setVisibility(View.VISIBLE);
        //是否关注
        isFork = companyBean.getIsFork();
        // isFork has to be assigned before setAttention, which reads it.
        setAttention();
        setData(companyBean);
    }

    private void setAttention() {
        // Only the exact strings "Y" and "N" change the label; anything else keeps the previous
        // text.
        if (isFork.equals("Y")) {
            btnAttention.setText("取消关注");
        } else if (isFork.equals("N")) {
            btnAttention.setText("+关注");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void attention(Boolean attention) {
        // isFork and the button change only when the presenter reports true.
        ToastUitl.showShort("已关注");
        if (attention) {
            isFork = "Y";
            setAttention();
        }

    }

    @Override
    public void delAttention(Boolean delAttention) {
        // isFork goes back to "N" and the label to the follow text only when the result is true.
        ToastUitl.showShort("已取消关注");
        if (delAttention) {
            isFork = "N";
            setAttention();
        }
    }

    private void setData(CompanyBean companyBean) {
        //公司最新logo
        enterpriseLogo = companyBean.getLogo();
        //公司最新名称
        enterpriseName = companyBean.getCompanyName();
        //公司最新简介
        enterpriseSynopsis = companyBean.getCompanyDesc();
        // A missing description becomes "" so the intro line and the share preview never show the
        // text "null" from string concatenation.
        if (TextUtils.isEmpty(enterpriseSynopsis)) {
            enterpriseSynopsis = "";
        }
        GlideUtils.getInstance().customLoadImageView(mContext, enterpriseLogo, ivHead, true);
        tvName.setText(enterpriseName);
        tvAddress.setText(companyBean.getCompanyAddress());
        tvIntroduce.setText("公司介绍：" + enterpriseSynopsis);
        setStar(companyBean.getCompanyScore());
        // Each guard here lets setData run again for a later getCompany without duplicating titles
        // or fragments or creating a second adapter.
        if (mTitles.size() <= 0) {
            mTitles.add("联系人");
            mTitles.add("公司案例");
            mTitles.add("公司评价");
        }
        if (contactsFragment == null) {
            // Each fragment comes from an ARouter path with companyId passed as the "companyId"
            // int argument, and the cast expects the route to resolve to that fragment class.
            contactsFragment = (CompanyContactsFragment) ARouter.getInstance().build("/address/CompanyContactsFragment/").withInt("companyId", companyId).navigation();
        }
        if (caseFragment == null) {
            caseFragment = (CompanyCaseFragment) ARouter.getInstance().build("/address/CompanyCaseFragment/").withInt("companyId", companyId).navigation();
        }
        if (commentFragment == null) {
            commentFragment = (CompanyCommentFragment) ARouter.getInstance().build("/address/CompanyCommentsFragment/").withInt("companyId", companyId).navigation();
        }
        if (!mFragments.contains(contactsFragment)) {
            mFragments.add(contactsFragment);
        }
        if (!mFragments.contains(caseFragment)) {
            mFragments.add(caseFragment);
        }
        if (!mFragments.contains(commentFragment)) {
            mFragments.add(commentFragment);
        }
        if (mFragmentAdapter == null) {
            //设置适配器（FragmentManager，List<Fragment>fragments,List<String>titles）
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }
        // The adapter is created once but reattached on every call; the offscreen limit equals the
        // title count, 3, so the ViewPager keeps all three pages alive once they are created.
        pager.setAdapter(mFragmentAdapter);
        //预加载上限
        pager.setOffscreenPageLimit(mTitles.size());
        //ViewPager关联TabLayout
        tablayout.setupWithViewPager(pager);

    }

    /**
     * 设置公司评分
     */
    private void setStar(int score) {
        // Maps a 0–100 score to half-star steps, where each full 10 points adds 0.5: 73 falls in
        // 70–79 and gives 3.5, 9 gives 0, and only exactly 100 gives 5. Negative scores or scores
        // above 100 match no branch and leave the bar unchanged.
        if (score >= 0 && score < 10) {
            ratingbar.setRating(0f);
        } else if (score >= 10 && score < 20) {
            ratingbar.setRating(0.5f);
        } else if (score >= 20 && score < 30) {
            ratingbar.setRating(1f);
        } else if (score >= 30 && score < 40) {
            ratingbar.setRating(1.5f);
        } else if (score >= 40 && score < 50) {
            ratingbar.setRating(2f);
        } else if (score >= 50 && score < 60) {
            ratingbar.setRating(2.5f);
        } else if (score >= 60 && score < 70) {
            ratingbar.setRating(3f);
        } else if (score >= 70 && score < 80) {
            ratingbar.setRating(3.5f);
        } else if (score >= 80 && score < 90) {
            ratingbar.setRating(4f);
        } else if (score >= 90 && score < 100) {
            ratingbar.setRating(4.5f);
        } else if (score == 100) {
            ratingbar.setRating(5f);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; only these four views register this listener in
        // initView.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_iv_right) {
            //分享
            share();
        } else if (v.getId() == R.id.tv_report) {
            //举报
            report();
        } else if (v.getId() == R.id.btn_attention) {
            //关注or取消关注
            attention();
        }
    }

    /**
     * 关注取消关注
     */
    private void attention() {
        // companyId stays 0 when the launching Intent had no "id" extra, and this guard then sends
        // no request; nothing is sent either when isFork is neither "Y" nor "N".
        if (companyId > 0) {
            AttentionCompanyBody body = new AttentionCompanyBody(companyId);
            if (isFork.equals("Y")) {
                //取消关注公司
                presenter.delAttention(body);
            } else if (isFork.equals("N")) {
                //关注公司
                presenter.attention(body);
            }
        }
    }

    /**
     * 举报
     */
    private void report() {
        // ReportCompanyActivity receives the company ID under the extra key "primaryId", not "id".
        Intent intent = new Intent(mContext, ReportCompanyActivity.class);
        intent.putExtra("primaryId", companyId);
        startActivity(intent);
    }


    /**
     * 分享
     */
    private void share() {
        // Builds a bottom-aligned, cancelable custom dialog; each platform option dismisses it
        // after starting its share, and the cancel button only dismisses.
        CustomDialog.build(this, R.layout.share_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                LinearLayout llQQ = v.findViewById(R.id.ll_qq);
                LinearLayout llWechat = v.findViewById(R.id.ll_wechat);
                LinearLayout llMoment = v.findViewById(R.id.ll_moment);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                llQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareQQ();
                        // shareQQ returns right after starting the permission request, so the
                        // dialog closes before the user answers the permission prompt.
                        dialog.doDismiss();
                    }
                });
                llWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WeChat and Moments handlers build the same link preview and differ
                        // only in the target platform; the link carries companyId and uses the
                        // cached name, logo and description, which stay null until getCompany has
                        // filled them.
                        UMImage thumb = new UMImage(CompanyActivity.this, enterpriseLogo);
                        UMWeb web = new UMWeb("https://h5.company.example/#/corporateHome?id=" + companyId);
                        web.setTitle(enterpriseName);
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(enterpriseSynopsis);//描述
                        new ShareAction(CompanyActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener).share();
                        dialog.doDismiss();
                    }
                });
                llMoment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMImage thumb = new UMImage(CompanyActivity.this, enterpriseLogo);
                        UMWeb web = new UMWeb("https://h5.company.example/#/corporateHome?id=" + companyId);
                        web.setTitle(enterpriseName);
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(enterpriseSynopsis);//描述
                        new ShareAction(CompanyActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener).share();
                        dialog.doDismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    /**
     * 分享到qq
     */
    private void shareQQ() {
        // QQ sharing goes through the permission check, which performs the share itself once
        // permission is granted.
        checkPermissions();
    }

    /**
     * 请求权限
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the combined request, true only when both storage
        // permissions are granted; a denial, onError and onComplete do nothing, so a refused
        // request skips the share without any message.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            UMImage thumb = new UMImage(mContext, enterpriseLogo);
                            UMWeb web = new UMWeb("https://h5.company.example/#/corporateHome?id=" + companyId);
                            web.setTitle(enterpriseName);
                            web.setThumb(thumb);  //缩略图
                            web.setDescription(enterpriseSynopsis);//描述
                            new ShareAction(CompanyActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Used by all three share paths; onStart is ignored, while success, failure (with the
     * throwable's message) and cancellation each show a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
