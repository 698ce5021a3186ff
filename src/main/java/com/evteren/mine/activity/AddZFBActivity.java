/*
 * Collects an account and a real name for a payout account of type alipayLogonId, checks that
 * neither is empty, and hands both to AddAccountPresent as an AddAccountRequest. The outcome comes
 * back through addAccount. On success the screen opens MyAccountActivity with type "zhifubao" and
 * then closes itself.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.AddAccountRequest;
import com.evteren.mine.bean.request.UserCashOutAccountType;
import com.evteren.mine.contract.AddAccountContract;
import com.evteren.mine.presenter.AddAccountPresent;

public class AddZFBActivity extends BaseMVPActivity<AddAccountPresent> implements View.OnClickListener, AddAccountContract.View {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected EditText etAcount;
    protected EditText etName;
    protected Button btnAdd;
    /**
     * The constructor fixes this to alipayLogonId, and every request built in commit uses it as
     * the account type.
     */
    private UserCashOutAccountType accountType;

    public AddZFBActivity() {
        this.accountType = UserCashOutAccountType.alipayLogonId;
    }

    @Override
    protected AddAccountPresent createPresenter() {
        return new AddAccountPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_zhifubao;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) this.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("我的支付宝");
        etAcount = this.findViewById(R.id.et_acount);
        etName = this.findViewById(R.id.et_name);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
    }

    @Override
    public void addAccount(Boolean isSuccess) {
        // A false result does nothing here, so the form stays as typed and the screen stays open.
        if (isSuccess) {
            ToastUitl.showShort("绑定成功");
            // MyAccountActivity is started before finish, so the next screen is that activity with
            // type "zhifubao" rather than whatever launched this one.
            Intent intent=new Intent(mContext,MyAccountActivity.class);
            intent.putExtra("type","zhifubao");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View it) {
        if (it.getId() == R.id.rl_back) {
            finish();
        } else if (it.getId() == R.id.btn_add) {
            commit();
        }
    }

    private void commit() {
        // The account is checked before the name, so with both fields empty only the account
        // prompt shows. Nothing is trimmed, so a field holding only spaces passes the check.
        String acountStr = etAcount.getText().toString();
        String nameStr = etName.getText().toString();
        if (TextUtils.isEmpty(acountStr)) {
            ToastUitl.showShort("请输入手机号或邮箱号");
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            ToastUitl.showShort("请输入真实姓名");
            return;
        }
        // The account string goes into the constructor and the name goes in through a setter. The
        // outcome of the presenter call is expected back through addAccount.
        AddAccountRequest request = new AddAccountRequest(accountType, acountStr);
        request.setAccountName(nameStr);
        presenter.addAccount(request);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
