/*
 * Fetches the user's verification state through AuthenticationPresenter, shows a status for
 * personal, trade and business verification, and caches that state plus profile fields through
 * SPUtil. Tapping a row opens the matching verification route for a result with request code 200.
 * Any return with that code fetches the state again. gotoNext reads resultBean, which
 * getAuthenticationInfo fills, and opens trade or business verification only when the personal
 * status is not refuse, unapply or apply.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.contract.AuthenticationContract;
import com.evteren.mine.presenter.AuthenticationPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class AuthenticationNewActivity extends BaseMVPActivity<AuthenticationPresenter> implements AuthenticationContract.View, View.OnClickListener {

    /**
     * Holds the latest server response. It is null until getAuthenticationInfo runs, and gotoNext
     * reads it on every trade or business tap.
     */
    private UserAuthenticationResponseBean resultBean;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llPersonAuth;
    private LinearLayout llContent;
    private TextView tvPersonAuthStatus;
    private LinearLayout llTradeAuth;
    private TextView tvTradeAuthStatus;
    private LinearLayout llBusinessAuth;
    private TextView tvBusinessAuthStatus;

    @Override
    protected AuthenticationPresenter createPresenter() {
        return new AuthenticationPresenter();
    }

    @Override
    public int getLayoutId() {
        // Runs ARouter injection for this activity before the layout id is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_authentication_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // llContent is made visible only once this response arrives.
        presenter.getAuthenticationInfo();
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llPersonAuth = (LinearLayout) findViewById(R.id.ll_person_auth);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvPersonAuthStatus = (TextView) findViewById(R.id.tv_person_auth_status);
        llTradeAuth = (LinearLayout) findViewById(R.id.ll_trade_auth);
        tvTradeAuthStatus = (TextView) findViewById(R.id.tv_trade_auth_status);
        llBusinessAuth = (LinearLayout) findViewById(R.id.ll_business_auth);
        tvBusinessAuthStatus = (TextView) findViewById(R.id.tv_business_auth_status);

        rlBack.setOnClickListener(this);
        llPersonAuth.setOnClickListener(this);
        llTradeAuth.setOnClickListener(this);
        llBusinessAuth.setOnClickListener(this);

        tvTitle.setText("认证信息");
    }

    @Override
    public void getAuthenticationInfo(UserAuthenticationResponseBean result) {

        //本地保存每个授权的状态
        spSaveStatus(result.getIsPersonal(), "personstate");
        spSaveStatus(result.getIsCompany(), "companystate");
        spSaveStatus(result.getIsTradenv(), "tradestate");
        // Any non-null isVip other than YesOrNo.N counts as a member and stores "Y". A null isVip,
        // or N, stores "N".
        if (result.getIsVip() != null && !YesOrNo.N.equals(result.getIsVip())) {
            //会员
            SPUtil.write("userInfo", "vipstate", "Y");
        } else {
            // 非会员
            SPUtil.write("userInfo", "vipstate", "N");
        }
        llContent.setVisibility(View.VISIBLE);
        resultBean = result;
        // Only pass shows as verified, so apply and refuse display the same grey text as unapply.
        setStatusAndData(tvPersonAuthStatus, resultBean.getIsPersonal());
        setStatusAndData(tvTradeAuthStatus, resultBean.getIsTradenv());
        setStatusAndData(tvBusinessAuthStatus, resultBean.getIsCompany());
        // Credit and integral are read from getUserAccount(), which must not be null here. The
        // other profile fields each go to their own preference file under a key of the same name.
        SPUtil.write("userInfo", "personcredit", result.getUserAccount().getCredit());
        SPUtil.write("userInfo", "companycredit", result.getCompanyCredit());
        SPUtil.write("username", "username", result.getUsername());
        SPUtil.write("userphone", "userphone", result.getPhone());
        SPUtil.write("headuserurl", "headuserurl", result.getHeadPic());
        SPUtil.write("integral", "integral", result.getUserAccount().getIntegral());
    }

    /**
     * Encodes a status as a string code in the "userInfo" file: null gives "0", pass "1", refuse
     * "2", apply "3" and unapply "4". Any other value writes nothing, so the earlier code stays in
     * place.
     */
    private void spSaveStatus(CheckStatus checkStatus, String tag) {
        if (checkStatus == null) {
            SPUtil.write("userInfo", tag, "0");
        } else if (checkStatus.equals(CheckStatus.unapply)) {
            // 未认证
            SPUtil.write("userInfo", tag, "4");
        } else if (checkStatus.equals(CheckStatus.apply)) {
            // 认证中
            SPUtil.write("userInfo", tag, "3");
        } else if (checkStatus.equals(CheckStatus.refuse)) {
            // 认证失败
            SPUtil.write("userInfo", tag, "2");
        } else if (checkStatus.equals(CheckStatus.pass)) {
            // 已认证
            SPUtil.write("userInfo", tag, "1");
        }
    }

    /**
     * Paints pass as blue "已认证" and returns early. Every other value, null included, falls through
     * to grey "未认证".
     */
    private void setStatusAndData(TextView tv, CheckStatus checkStatus) {
        if (CheckStatus.pass.equals(checkStatus)) {
            tv.setTextColor(Color.parseColor("#0083ff"));
            tv.setText("已认证");
            return;
        }
        tv.setTextColor(Color.parseColor("#797979"));
        tv.setText("未认证");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a request-200 route triggers a refetch whatever the resultCode is, so a
        // status changed on that screen shows here on return.
        if (requestCode == 200) {
            presenter.getAuthenticationInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (i == R.id.ll_person_auth) {
            // Personal verification opens directly, without the checks that gotoNext applies.
            ARouter.getInstance().build("/mine/personauth/").navigation(this, 200);
        } else if (i == R.id.ll_trade_auth) {
            // 判断是否已实名认证
            gotoNext(true);

        } else if (i == R.id.ll_business_auth) {
            gotoNext(false);
        }
    }

    private void gotoNext(boolean isTrade) {
        // Example: a personal status of refuse or unapply shows a dialog offering to open personal
        // verification. apply shows a wait notice and navigates nowhere. pass, null or any other
        // value goes on to the target route.
        if (CheckStatus.refuse.equals(resultBean.getIsPersonal()) || CheckStatus.unapply.equals(resultBean.getIsPersonal())) {
            // setCancelable(false) keeps the dialog open until a button is pressed. Only the ok
            // button navigates, again with request code 200.
            MessageDialog.show(this, "提示", "您未进行实名认证或认证失败,无法进行" + (isTrade ?
                    "行业资质认证" : "企业认证"), "立即实名", "取消").
                    setOkButton((dialog, v) -> {
                        ARouter.getInstance().build("/mine/personauth/").navigation(this, 200);
                        return false;
                    }).
                    setCancelButton((dialog, v) -> false)
                    .setCancelable(false)
                    .show();
        } else if (CheckStatus.apply.equals(resultBean.getIsPersonal())) {
            MessageDialog.show(this, "提示", "实名认证审核中,请耐心等候再进行操作！", "确定", "取消").
                    setOkButton((dialog, v) -> false).
                    setCancelButton((dialog, v) -> false)
                    .setCancelable(false)
                    .show();
        } else {
            // Trade verification needs only the personal checks above.
            if (isTrade) {
                //行业
                ARouter.getInstance().build("/mine/tradeauth/").navigation(this, 200);
            } else {
                //跳转企业认证
                if (CheckStatus.pass.equals(resultBean.getIsCompany())) {
                    // A company status of pass goes to "/mine/companyauth_three/". Any other
                    // company status starts at "/mine/companyauth/".
                    ARouter.getInstance().build("/mine/companyauth_three/").navigation(this, 200);
                } else {
                    ARouter.getInstance().build("/mine/companyauth/").navigation(this, 200);
                }

            }
        }
    }
}
