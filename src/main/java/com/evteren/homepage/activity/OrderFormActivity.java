/*
 * Screen where a user picks how to take an order: view the publisher's page, phone the publisher,
 * make a platform-guaranteed order, or apply for certified membership. Intent extras are injected
 * into the fields while the layout id is fetched. The presenter then loads the user's
 * personal-certification state and VIP flag, which decide what the guarantee and membership
 * buttons do. Calling goes through a CALL_PHONE permission request. When callState is true, the
 * presenter must first deduct points, and its callDelJifen callback then opens the dialer hint.
 * Presenter results come back through the OrderFormContract.View methods at the end of the class.
 */
package com.evteren.homepage.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.homepage.bean.request.OrderFormBody;
import com.evteren.homepage.contract.OrderFormContract;
import com.evteren.homepage.customview.MyDialog;
import com.evteren.homepage.presenter.OrderFormPresenter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class OrderFormActivity extends BaseMVPActivity<OrderFormPresenter> implements View.OnClickListener, OrderFormContract.View {
    private RelativeLayout rl_back;

    private TextView tv_title, btn_add, btn_lianxi, btn_baozhang, btn_renzheng;
    /**
     * Fields without private are filled by ARouter injection from the Intent extras of the same
     * name.
     */
    String msgId;
    String pid;
    String pPhone;
    String objType;
    String pName;
    ProjectGoodsCommonDetailsResultBean detailsBean;
    /**
     * Null until the first getState callback arrives.
     */
    private CheckStatus persion_state;//个人认证状态
    private YesOrNo isVip;

    /**
     * Set each time the membership dialog opens, so the submit listener can dismiss it.
     */
    MyDialog myDialog;

    boolean callState;//为true时拨号前需扣除积分
    String projectType;//项目类型

    @Override
    public int getLayoutId() {
        // Injection happens here so the extras are already in the fields while the layout is being
        // obtained.
        ARouter.getInstance().inject(this);

        return R.layout.activity_order_form;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("接单方式");
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);//平台商家页面
        btn_lianxi = findViewById(R.id.btn_lianxi);
        btn_lianxi.setOnClickListener(this);//动态联系发单人
        btn_baozhang = findViewById(R.id.btn_baozhang);
        btn_baozhang.setOnClickListener(this);//生成平台保障订单
        btn_renzheng = findViewById(R.id.btn_renzheng);
        btn_renzheng.setOnClickListener(this);//申请成为平台认证会员
        rl_back.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Loads certification and VIP state for the guarantee and membership buttons.
        presenter.getState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloaded on return to this screen, so a certification or application finished elsewhere
        // takes effect without reopening it.
        presenter.getState();
    }

    @Override
    protected OrderFormPresenter createPresenter() {
        return new OrderFormPresenter();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_back) {
            finish();

        } else if (i == R.id.btn_add) {
            // Opens the publisher's page keyed by pid.
            ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", pid).navigation();

        } else if (i == R.id.btn_lianxi) {
            // Calling always goes through the permission request. Whether points are deducted is
            // decided in its success callback.
            requestPermission();


        } else if (i == R.id.btn_baozhang) {
            //接单方式页面 1.未认证，2.审核中，3.已认证，4.已拒绝
            if (CheckStatus.pass.equals(persion_state)) {
                //进入支付页面
                ARouter.getInstance().build("/first/PaymentActivity/").withString("pid", pid).withString("msgId", msgId).withString("objType", objType).withObject("detailsBean", detailsBean).withString("pPhone", pPhone).withString("pName", pName).navigation();

            } else if (CheckStatus.refuse.equals(persion_state)) {
                ToastUitl.showShort("您的认证消息已被拒绝，请前往我的 认证重新提交");

            } else if (CheckStatus.unapply.equals(persion_state)) {
                // Returning false from both handlers lets the dialog close after the tap.
                MessageDialog.show((androidx.appcompat.app.AppCompatActivity) mContext, "提示", "使用平台保障必须完成实名认证，您当前还未进行个人认证，请前往认证。", "立即认证", "取消").setOnCancelButtonClickListener((baseDialog, v) -> false).setOnOkButtonClickListener((baseDialog, v) -> {
                    ARouter.getInstance().build("/mine/personauth/").navigation();
                    return false;
                }).show();
            } else if (CheckStatus.apply.equals(persion_state)) {
                ToastUitl.showShort("您的认证消息正在审核中，请通过后再前往发布");

            }


        } else if (i == R.id.btn_renzheng) {
            //申请成为平台认证会员
            if (isVip == null || YesOrNo.N.equals(isVip)) {
                showDialogRenzheng();

            } else if (YesOrNo.Y.equals(isVip)) {
                ToastUitl.showShort("您当前已是平台认证会员");
            }

        }
    }

    /**
     * 显示电话确认框
     */
    private void showDialogCall() {
        // The points balance is read once when the dialog is built, from locally stored
        // preferences rather than the server. For example, a stored 9 fails the 10-point check
        // below and shows the low-points dialog.
        int integral = SPUtil.read("integral", "integral", 0);
        CustomDialog.build((androidx.appcompat.app.AppCompatActivity) mContext, R.layout.call_phone_dialog, (dialog, v) -> {
            TextView btn_cancle = v.findViewById(R.id.btn_cancle);
            TextView btn_ok = v.findViewById(R.id.btn_ok);

            btn_ok.setOnClickListener(v12 -> {
                //积分不足时提示
                if (integral < 10) {
                    noIntegralDialog();
                    dialog.doDismiss();

                } else {
                    SendToServiceBean sendToServiceBean = new SendToServiceBean(ScoreTradeType.call);
                    // The trade id joins project type and message id, e.g. projectType "1" and
                    // msgId "55" give "1:55".
                    sendToServiceBean.setTradeId(projectType + ":" + msgId);
                    // The dialer is not opened here. It opens only in callDelJifen, after the
                    // server confirms the deduction.
                    presenter.callDelJifen(sendToServiceBean);

                }

                dialog.doDismiss();
            });
            btn_cancle.setOnClickListener(v1 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();


    }

    /**
     * 积分不足提示
     */
    private void noIntegralDialog() {
        // The confirm button leads to the sign-in page, where points can be earned.
        CustomDialog.build(this, R.layout.no_integral, (dialog, v) -> {
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            TextView tv_sure = v.findViewById(R.id.tv_sure);

            tv_sure.setOnClickListener(v1 -> {
                //跳转签到页面
                ARouter.getInstance().build("/first/signactivity").navigation();
                dialog.doDismiss();
            });
            tv_cancel.setOnClickListener(v12 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();

    }

    /**
     * 申请成为平台认证会员弹框
     */
    private void showDialogRenzheng() {
        View dialogContentView = getLayoutInflater().inflate(R.layout.dialog_renzheng, null);
        myDialog = new MyDialog(this, 0, 0, dialogContentView, R.style.DialogTheme);  //自定义dialog
        myDialog.setCancelable(true);
        myDialog.show();

        EditText et_name = dialogContentView.findViewById(R.id.et_name);
        EditText et_phone = dialogContentView.findViewById(R.id.et_phone);
        TextView tv_commit = dialogContentView.findViewById(R.id.tv_commit);

        tv_commit.setOnClickListener(v -> {

            // Both name and phone must be non-blank after trimming, otherwise only a toast is
            // shown and the dialog stays open.
            if (!TextUtils.isEmpty(et_name.getText().toString().trim()) && !"".equals(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_phone.getText().toString().trim()) && !"".equals(et_phone.getText().toString().trim())) {
                // OrderFormBody takes the phone first and the name second. Success is reported
                // through getDataSuccess.
                presenter.getData(new OrderFormBody(et_phone.getText().toString().trim(), et_name.getText().toString().trim()));
                myDialog.dismiss();

            } else {
                ToastUitl.showLong("请输入正确的姓名和联系方式");
            }
        });
    }

    /**
     * 打电话提示
     */
    private void telHint(String phone) {
        MessageDialog.build(this).setTitle("提示").setMessage("沟通过程中请提高警惕，注意识别信息真伪").setCancelButton("取消").setOkButton("确定", (baseDialog, v) -> {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Returning false lets the dialog close after starting the dialer.
            return false;
        }).show();
    }

    private void requestPermission() {
        // Asks for CALL_PHONE. The callbacks below decide what follows a grant, a refusal or a
        // rationale prompt.
        PermissionUtils.applicationPermissions(OrderFormActivity.this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // On a grant, callState picks between the paid path (confirm and deduct points)
                // and dialing directly.
                if (callState) {
                    showDialogCall();
                } else {
                    telHint(pPhone);
                }

            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                //用户已永久拒绝
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    //跳转到设置界面
                    List<String> permissionNames = Permission.transformText(context, permissions);
                    // For permanent refusals, the user is sent to the system settings page with
                    // request code 10000. onActivityResult reacts to that code.
                    MessageDialog.build(OrderFormActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {

                        AndPermission.with(OrderFormActivity.this).runtime().setting().start(10000);
                        return false;
                    }).show();
                } else {
                    //未勾选“不再提示”，重新申请
                    requestPermission();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(OrderFormActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                    // Continues the pending permission request once the user acknowledges the
                    // explanation.
                    executor.execute();
                    return false;
                }).show();
            }
        }, Manifest.permission.CALL_PHONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page opened with code 10000, the permission check runs again,
        // whatever resultCode is.
        if (requestCode == 10000) {
            requestPermission();
        }
    }

    @Override
    public void getPhone(String phone) {

    }

    @Override
    public void getPhoneStatus(boolean isSucess) {

    }

    @Override
    public void getDataSuccess(Boolean aBoolean) {
        ToastUitl.showShort("提交成功,请等待审核");
    }

    @Override
    public void getState(UserAuthenticationResponseBean response) {
        // Feeds the guarantee and membership branches in onClick.
        persion_state = response.getIsPersonal();
        isVip = response.getIsVip();
    }

    @Override
    public void callDelJifen(IntegralUpdateResponse giveIntegralResponse) {
        // Only a status equal to SignState.get counts as a successful deduction. Any other status
        // leaves callState unchanged and opens no dialer.
        if (SignState.get.equals(giveIntegralResponse.getStatus())) {
            //扣除积分成功
            callState = false;

            telHint(pPhone);

        }


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
