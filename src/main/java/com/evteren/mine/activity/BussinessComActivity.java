/*
 * Collects a business-contact request: name and phone are required, while email, company name and
 * job may be left empty, and all five go to the presenter with the user's uuid. Two text watchers
 * restyle the submit area according to whether both required fields hold any text, but the area
 * stays clickable and onClick repeats the checks on trimmed text. A true answer through
 * commitSuccess shows a toast and closes the screen.
 */
package com.evteren.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.BussinessComBody;
import com.evteren.mine.contract.BussinessComContract;
import com.evteren.mine.presenter.BussinessComPresenter;

public class BussinessComActivity extends BaseMVPActivity<BussinessComPresenter> implements View.OnClickListener, BussinessComContract.View {

    /**
     * Read once when the activity object is constructed: an empty string is sent if no uuid was
     * stored, and a uuid written afterwards is not seen by this instance.
     */
    String uuid = SPUtil.read("userInfo","uuid","");
    private RelativeLayout rl_back;

    private EditText et_name;
    private EditText et_phone;
    private EditText et_email;
    private EditText et_com_name;
    private EditText et_work;
    private TextView tv_commit;
    private LinearLayout ll_commit;
    /**
     * Untrimmed lengths of the name and phone fields, shared by both watchers so each can judge
     * both fields after its own change.
     */
    private int nameCount = 0;
    private int phoneCount = 0;

    @Override
    public int getLayoutId() {
        // Makes the status bar transparent with light icons and does not pad the layout for system
        // windows, before returning the layout id.
        ImmersionBar.with(BussinessComActivity.this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)   //不写默认为false
                .init();
        return R.layout.activity_bussiness_com;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        et_com_name = findViewById(R.id.et_com_name);
        et_work = findViewById(R.id.et_work);
        tv_commit = findViewById(R.id.tv_commit);
        ll_commit = findViewById(R.id.ll_commit);
        ll_commit.setOnClickListener(this);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: name A with phone empty gives the inactive style; typing 1 into phone
                // then makes the phone watcher apply the active style. A name of only spaces
                // counts as filled here but is rejected on submit.
                nameCount = charSequence.length();
                if (charSequence.length() > 0) {
                    if (nameCount > 0 && phoneCount > 0){
                        ll_commit.setBackgroundResource(R.drawable.shangwu_bg);
                        tv_commit.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        ll_commit.setBackgroundResource(R.drawable.shangwu_bg_no);
                        tv_commit.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    ll_commit.setBackgroundResource(R.drawable.shangwu_bg_no);
                    tv_commit.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the name watcher, updating phoneCount instead.
                phoneCount = charSequence.length();
                if (charSequence.length() > 0) {
                    if (nameCount > 0 && phoneCount > 0){
                        ll_commit.setBackgroundResource(R.drawable.shangwu_bg);
                        tv_commit.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        ll_commit.setBackgroundResource(R.drawable.shangwu_bg_no);
                        tv_commit.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    ll_commit.setBackgroundResource(R.drawable.shangwu_bg_no);
                    tv_commit.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.ll_commit) {  //提交信息
            // Required fields are checked after trimming; a failure shows a toast and sends
            // nothing.
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                ToastUitl.showShort("请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                ToastUitl.showShort("请填写联系电话");
                return;
            }
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            // Optional fields may be sent as empty strings.
            String email = et_email.getText().toString().trim();
            String com_name = et_com_name.getText().toString().trim();
            String work = et_work.getText().toString().trim();
            // The result comes back through commitSuccess.
            presenter.commiInfo(new BussinessComBody(uuid, name, phone, email, com_name, work));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected BussinessComPresenter createPresenter() {
        return new BussinessComPresenter();
    }

    /**
     * Neither loading hook shows anything on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void commitSuccess(Boolean success) {
        // A null or false result does nothing: no message appears and the screen stays open.
        if (success != null && success) {
            ToastUitl.showLong("提交成功，客服会在24小时内联系您");
            finish();
        }
    }
}
