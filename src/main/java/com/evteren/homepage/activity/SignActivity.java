/*
 * Points task screen: it loads the user's sign-in and task list from the presenter, shows it under
 * a header with a sign-in button, and reacts to taps by claiming points or by routing the user to
 * finish the task. initData asks for the list by uuid, and getDataSuccess fills the adapter. A
 * claim goes through presenter.getSignIntegral, and a successful claim reloads the list.
 * Unfinished tasks go through ToFinish and then checkAuthStatus, which decide based on cached
 * verification codes. Those codes are set only in spSaveStatus, which getUserInfoData calls. Until
 * that runs they stay null, and checkAuthStatus then matches no branch and does nothing.
 */
package com.evteren.homepage.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.SignAdapter;
import com.evteren.homepage.bean.request.SignBody;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.homepage.bean.response.SignBean;
import com.evteren.homepage.contract.SignContract;
import com.evteren.homepage.presenter.SignPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseMVPActivity<SignPresenter> implements View.OnClickListener, SignContract.View {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    private RecyclerView recycleview;
    private SignAdapter signAdapter;
    private ImageView iv_sign_in;
    private String person_state;
    private String company_state;
    private String trade_state;

    /**
     * The same list instance is handed to the adapter and refilled in place, so row positions in
     * click callbacks index into it directly.
     */
    private List<SignBean> signBeanList = new ArrayList<>();

    /**
     * Read once when the instance is created, so a uuid stored later does not reach this screen
     * until it is recreated.
     */
    String uuid = SPUtil.read("userInfo",
            "uuid", "");

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("签到");
        recycleview = findViewById(R.id.recycleview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // The header holds the sign-in button. It is added to the adapter rather than the layout,
        // so its clicks are caught here through iv_sign_in.
        View headerView = LayoutInflater.from(this).inflate(R.layout.sign_header_layout, null, false);
        iv_sign_in = headerView.findViewById(R.id.iv_sign_in);
        iv_sign_in.setOnClickListener(this);
        signAdapter = new SignAdapter(R.layout.item_sign, signBeanList);
        recycleview.setAdapter(signAdapter);
        signAdapter.addHeaderView(headerView);
        signAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_sign) {
                    // A row has three states. Already collected only shows a toast. To do goes to
                    // ToFinish to send the user to the task. Not yet collected claims points for
                    // that row's trade type.
                    if (SignState.get.equals(signBeanList.get(position).getGetStatus())) {
                        ToastUitl.showLong("当前积分 已领取完成，不能重复领取");
                    } else if (SignState.toDo.equals(signBeanList.get(position).getGetStatus())) {
                        ToFinish(signBeanList.get(position));
                    } else if (SignState.notGet.equals(signBeanList.get(position).getGetStatus())) {
                        presenter.getSignIntegral(new SignIntegralBody(signBeanList.get(position).getTradeType()));
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getData();

    }

    private void getData() {
        presenter.getData(new SignBody(uuid));
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.iv_sign_in) {
            // The header button always claims the daily sign type, whatever state the list shows.
            presenter.getSignIntegral(new SignIntegralBody(ScoreTradeType.sign));
        }
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Most task types go through checkAuthStatus with personal as the first gate, so personal
     * verification must pass before any further step. Example for a company row: when person_state
     * is "1", the call recurses with company and company_state. If company_state is "4", a dialog
     * offers company verification.
     */
    private void ToFinish(SignBean signBean) {
        if (ScoreTradeType.firstSaveMoney.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.firstSaveMoney, "", null);
        } else if (ScoreTradeType.company.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.company, company_state, null);
        } else if (ScoreTradeType.qualification.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.qualification, trade_state, null);
        } else if (ScoreTradeType.everydayFirstLookThirtySeconds.equals(signBean.getTradeType())) {
            // This task cannot be completed from here, so it only reminds the user to keep
            // browsing.
            ToastUitl.showShort("您浏览的时间未到,请继续浏览");
        } else if (ScoreTradeType.inviteFriendsAndSignUp.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.inviteFriendsAndSignUp, "", null);
        } else if (ScoreTradeType.everydayFirstCompanyIssue.equals(signBean.getTradeType())) {
            // The company gate is checked first. The fifth argument makes a passed company
            // verification open the publish chooser at position "2".
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.company, company_state, ScoreTradeType.everydayFirstCompanyIssue);
        } else if (ScoreTradeType.everydayFirstUserIssue.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, ScoreTradeType.everydayFirstUserIssue, "", null);
        } else if (ScoreTradeType.everydayFirstGroupInfoIssue.equals(signBean.getTradeType())) {
            // Posts an event asking the bottom tab at position 2 to be selected, then closes this
            // screen so that tab is visible.
            MainBottomSelectEvent mainBottomSelectEvent = new MainBottomSelectEvent();
            mainBottomSelectEvent.setSelectPosition(2);
            EventBusHelper.post(mainBottomSelectEvent);
            AppManager.getAppManager().finishActivity(SignActivity.class);
        } else if (ScoreTradeType.personal.equals(signBean.getTradeType())) {
            checkAuthStatus(ScoreTradeType.personal, person_state, null, "", null);
        } else if (ScoreTradeType.sign.equals(signBean.getTradeType())) {
            presenter.getSignIntegral(new SignIntegralBody(ScoreTradeType.sign));
        }

    }

    /**
     * personStatus picks which verification person_state is checked against. The codes come from
     * spSaveStatus: "1" passed, "2" refused, "3" under review, "4" not applied. A passed personal
     * check acts on toScoreTradeType, and for qualification or company it recurses once with that
     * type and toState. Neither of those branches recurses again, so the recursion ends. A code of
     * "0" or null matches no branch.
     */
    private void checkAuthStatus(ScoreTradeType personStatus, String person_state, ScoreTradeType toScoreTradeType, String toState, ScoreTradeType everydayScoreTradeType) {
        if (ScoreTradeType.personal.equals(personStatus)) {
            if ("1".equals(person_state)) {
                //以下做通过之后的人
                if (ScoreTradeType.qualification.equals(toScoreTradeType)) {//去行业认证
                    checkAuthStatus(toScoreTradeType, toState, toScoreTradeType, toState, everydayScoreTradeType);
                } else if (ScoreTradeType.company.equals(toScoreTradeType)) {//去企业认证
                    checkAuthStatus(toScoreTradeType, toState, toScoreTradeType, toState, everydayScoreTradeType);
                } else if (ScoreTradeType.firstSaveMoney.equals(toScoreTradeType)) {//去充值
                    ARouter.getInstance().build("/mine/RechargeAndGetCashActivity/").withString("key", "0").navigation();
                } else if (ScoreTradeType.inviteFriendsAndSignUp.equals(toScoreTradeType)) {//去邀请好友
                    showDialog("确定要邀请好友？", "去邀请", "/mine/shareinvitactivity/");
                } else if (ScoreTradeType.everydayFirstUserIssue.equals(toScoreTradeType)) {//去发布
                    ARouter.getInstance().build("/first/publicchoseactivity/").withString("position", "0").navigation();
                }
            } else if ("2".equals(person_state)) {
                //以下做未通过的人
                ARouter.getInstance().build("/mine/personauth/").navigation();
            } else if ("4".equals(person_state)) {
                //以下做未认证的人
                showDialog("您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/");
            } else if ("3".equals(person_state)) {
                //以下做审核的人
                ARouter.getInstance().build("/mine/personauth/").navigation();
            }
        } else if (ScoreTradeType.qualification.equals(personStatus)) {
            // A passed industry verification leads nowhere, so a qualification task with every
            // check passed gives no visible response.
            if ("1".equals(person_state)) {
                //以下做通过之后的人
            } else if ("2".equals(person_state)) {
                //以下做未通过的人
                ARouter.getInstance().build("/mine/tradeauth/").navigation();
            } else if ("4".equals(person_state)) {
                //以下做未认证的人
                showDialog("您当前还未进行行业认证，请前往认证。", "立即认证", "/mine/tradeauth/");
            } else if ("3".equals(person_state)) {
                //以下做审核的人
                ARouter.getInstance().build("/mine/tradeauth/").navigation();
            }
        } else if (ScoreTradeType.company.equals(personStatus)) {
            //去企业认证、||去发布
            if ("1".equals(person_state)) {
                //以下做通过之后的人
                if (ScoreTradeType.everydayFirstCompanyIssue.equals(everydayScoreTradeType)) {//去发布
                    ARouter.getInstance().build("/first/publicchoseactivity/").withString("position", "2").navigation();
                }
            } else if ("2".equals(person_state)) {
                //以下做未通过的人
                ARouter.getInstance().build("/mine/companyauth/").navigation();
            } else if ("4".equals(person_state)) {
                //以下做未认证的人
                showDialog("您当前还未进行企业认证，请前往认证。", "立即认证", "/mine/companyauth/");
            } else if ("3".equals(person_state)) {
                //以下做审核的人
                ARouter.getInstance().build("/mine/companyauth/").navigation();
            }
        }
    }

    /**
     * Builds a two-button prompt. Only the OK button navigates, to the route given in rota.
     */
    private void showDialog(String s, String sureTitle, String rota) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(s)
                .setCancelButton("取消", (BaseDialog baseDialog, View v) -> false)
                .setOkButton(sureTitle, (BaseDialog baseDialog, View v) -> {
                    ARouter.getInstance().build(rota).navigation();
                    return false;
                })
                .show();
    }

    @Override
    public void getDataSuccess(List<SignBean> tradeInfo) {

        // An empty result keeps the previous rows and header icon.
        if (tradeInfo.size() > 0) {
            signBeanList.clear();
            signBeanList.addAll(tradeInfo);
            // The same list is passed back to the adapter, and the header icon changes only when
            // the first row is collected. Nothing here sets the icon back.
            signAdapter.setNewData(signBeanList);
            signAdapter.notifyDataSetChanged();
            if (SignState.get.equals(signBeanList.get(0).getGetStatus())) {
                iv_sign_in.setImageResource(R.mipmap.sign_new_yes);
            }
        }

    }

    @Override
    public void getSignIntegral(SignState state) {
        // Only a successful claim reloads the list. Any other returned state leaves the screen as
        // it is.
        if (SignState.get.equals(state)) {
            getData();
        }
    }

    @Override
    public void getUserInfoData(UserAuthenticationResponseBean tradeInfo) {
        // Stores each verification status as a code, along with vip state and profile fields. The
        // in-memory codes used by checkAuthStatus are refreshed as a side effect of spSaveStatus.
        spSaveStatus(tradeInfo.getIsPersonal(), "personstate");
        spSaveStatus(tradeInfo.getIsCompany(), "companystate");
        // A missing vip flag is stored as "N", the same as an explicit no.
        if (tradeInfo.getIsVip() == null || YesOrNo.N.equals(tradeInfo.getIsVip())) {
            SPUtil.write("userInfo", "vipstate", "N");
        } else {
            SPUtil.write("userInfo", "vipstate", "Y");
        }
        spSaveStatus(tradeInfo.getIsTradenv(), "tradestate");

        SPUtil.write("username", "username", tradeInfo.getUsername());
        SPUtil.write("userphone", "userphone", tradeInfo.getPhone());
        SPUtil.write("headuserurl", "headuserurl", tradeInfo.getHeadPic());
        SPUtil.write("integral", "integral", tradeInfo.getUserAccount().getIntegral());
    }

    /**
     * Maps a CheckStatus to the string code that checkAuthStatus compares against. A null status
     * is stored as "0", which checkAuthStatus ignores.
     */
    private void spSaveStatus(CheckStatus isPersonal, String sp_key) {
        if (isPersonal == null) {
            //未认证
            SPUtil.write("userInfo", sp_key, "0");
        } else if (isPersonal.equals(CheckStatus.unapply)) {
            //未认证
            SPUtil.write("userInfo", sp_key, "4");
        } else if (isPersonal.equals(CheckStatus.apply)) {
            //审核中
            SPUtil.write("userInfo", sp_key, "3");
        } else if (isPersonal.equals(CheckStatus.refuse)) {
            //未通过
            SPUtil.write("userInfo", sp_key, "2");
        } else if (isPersonal.equals(CheckStatus.pass)) {
            //通过
            SPUtil.write("userInfo", sp_key, "1");
        }

        // All three codes are reloaded after every write. After the last of the three calls in
        // getUserInfoData, the fields hold the newly stored values.
        person_state = SPUtil.read("userInfo", "personstate", "");
        company_state = SPUtil.read("userInfo", "companystate", "");
        trade_state = SPUtil.read("userInfo", "tradestate", "");
    }

    /**
     * Left empty, so no wait dialog is shown here, while hideLoading still dismisses one.
     */
    @Override
    public void showLoading() {
    }
}
