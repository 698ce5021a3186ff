/*
 * Lets the user choose how others join a group: anyone at once, by review, or with a
 * four-character password. The from extra picks the mode. In setting mode the choice is sent
 * through the presenter as an UpdateGroupBody, and updateGroup returns it to the caller on
 * success. In create mode the confirm button returns joinWay and passwd at once, with no server
 * call. initData marks the current way, each option click enables confirm only when there is
 * something to change, and the input's text listener decides when a typed password can be
 * confirmed.
 */
package com.example.interest.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.interest.R;
import com.example.interest.contract.JoinWayContract;
import com.example.interest.presenter.JoinWayPersenter;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;

//加入方式
public class JoinWayActivity extends BaseMVPActivity<JoinWayPersenter> implements JoinWayContract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivOne;
    protected LinearLayout llOne;
    protected ImageView ivTwo;
    protected LinearLayout llTwo;
    protected ImageView ivThree;
    protected LinearLayout llThree;
    protected MNPasswordEditText etInput;
    protected Button btnConfirm;
    /**
     * The join way the screen opened with; it is compared with newJoinWay to decide whether
     * confirming changes anything.
     */
    private String oldJoinWay;
    /**
     * Null until an option is tapped; confirming then falls back to oldJoinWay.
     */
    private String newJoinWay;
    /**
     * Expected to be setting or create; any other value gives the confirm button and the text
     * listener nothing to do.
     */
    private String from;
    private String passwd;
    /**
     * Read only in setting mode, and it must be a decimal integer string because updatePaswd
     * passes it to Integer.valueOf.
     */
    private String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_way;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择加入圈组方式");
        ivOne = (ImageView) findViewById(R.id.iv_one);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        llOne.setOnClickListener(this);
        ivTwo = (ImageView) findViewById(R.id.iv_two);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        llTwo.setOnClickListener(this);
        ivThree = (ImageView) findViewById(R.id.iv_three);
        llThree = (LinearLayout) findViewById(R.id.ll_three);
        llThree.setOnClickListener(this);
        etInput = (MNPasswordEditText) findViewById(R.id.et_input);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text, boolean isComplete) {
                // In setting mode a complete password must differ from the current one: with
                // passwd 1234, typing 1234 keeps the button disabled and 1235 enables it. In
                // create mode any four characters enable it.
                if (from.equals("setting")) {
                    if (text.length() == 4 && !text.equals(passwd)) {
                        btnConfirm.setText("确认生成口令");
                        btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                        btnConfirm.setClickable(true);
                    } else {
                        btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                        btnConfirm.setClickable(false);
                    }
                } else if (from.equals("create")) {
                    if (text.length() == 4) {
                        btnConfirm.setText("确认生成口令");
                        btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                        btnConfirm.setClickable(true);
                    } else {
                        btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                        btnConfirm.setClickable(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        from = getIntent().getStringExtra("from");
        // from and joinWay must both be present, since equals is called on them directly.
        if (from.equals("setting")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        oldJoinWay = getIntent().getStringExtra("joinWay");
        passwd = getIntent().getStringExtra("passwd");
        if (oldJoinWay.equals("anybody")) {
            ivOne.setImageResource(R.mipmap.check_yes);
        } else if (oldJoinWay.equals("check")) {
            ivTwo.setImageResource(R.mipmap.check_yes);
        } else if (oldJoinWay.equals("paswd")) {
            // An existing password is shown with the button in reset mode, so the first confirm
            // clears the field instead of submitting.
            ivThree.setImageResource(R.mipmap.check_yes);
            etInput.setVisibility(View.VISIBLE);
            etInput.setText(passwd);
            btnConfirm.setText("重设口令");
            btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
            btnConfirm.setClickable(true);

        }
    }

    @Override
    protected JoinWayPersenter createPresenter() {
        return new JoinWayPersenter();
    }

    @Override
    public void updateGroup(Boolean s) {
        // s is unboxed, so the presenter must pass a non-null value; false leaves the screen open.
        if (s) {
            ToastUitl.showShort("修改成功");
            Intent intent = new Intent();
            intent.putExtra("joinWay", newJoinWay);
            // The typed password is returned only for the paswd way; otherwise the password the
            // screen opened with goes back unchanged.
            intent.putExtra("passwd", "paswd".equals(newJoinWay) ? etInput.getText().toString() : passwd);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.ll_one) {
            //一键加入
            clearStatus();
            ivOne.setImageResource(R.mipmap.check_yes);
            newJoinWay = "anybody";
            etInput.setVisibility(View.GONE);
            // The field is reset to the original password, so a later confirm in create mode
            // returns that value as passwd.
            etInput.setText(passwd);
            btnConfirm.setText("确定");
            // Choosing the current way again disables confirm, since there is nothing to save.
            if (newJoinWay.equals(oldJoinWay)) {
                btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                btnConfirm.setClickable(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                btnConfirm.setClickable(true);
            }
        } else if (v.getId() == R.id.ll_two) {
            //需要审核加入
            clearStatus();
            ivTwo.setImageResource(R.mipmap.check_yes);
            newJoinWay = "check";
            etInput.setText(passwd);
            etInput.setVisibility(View.GONE);
            btnConfirm.setText("确定");
            if (newJoinWay.equals(oldJoinWay)) {
                btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                btnConfirm.setClickable(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                btnConfirm.setClickable(true);
            }
        } else if (v.getId() == R.id.ll_three) {
            //设动态口令
            clearStatus();
            ivThree.setImageResource(R.mipmap.check_yes);
            newJoinWay = "paswd";
            etInput.setText(passwd);
            etInput.setVisibility(View.VISIBLE);

            // Only a group that already uses a password in setting mode gets the reset button;
            // otherwise a new four-character password must be typed, and the text listener then
            // enables confirm.
            if (!from.equals("setting") || !oldJoinWay.equals("paswd")) {
                btnConfirm.setText("确认生成口令");
                btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                btnConfirm.setClickable(false);
            } else {
                etInput.setText(passwd);
                btnConfirm.setText("重设口令");
                btnConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                btnConfirm.setClickable(true);
            }
        } else if (v.getId() == R.id.btn_confirm) {
            String input = etInput.getText().toString();
            // The button label also acts as state: while it reads 重设口令, confirm only clears the
            // field and waits for a new password.
            if (btnConfirm.getText().toString().equals("重设口令")) {
                etInput.setText("");
                btnConfirm.setText("确认生成口令");
                btnConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                btnConfirm.setClickable(false);
            } else {
                // Setting mode saves through the presenter and waits for updateGroup; create mode
                // returns the choice to the caller at once.
                if (from.equals("setting")) {
                    updatePaswd(input);
                } else if (from.equals("create")) {
                    if (TextUtils.isEmpty(newJoinWay)) {
                        newJoinWay = oldJoinWay;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("joinWay", newJoinWay);
                    intent.putExtra("passwd", input);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private void updatePaswd(String input) {
        // no option picked yet: keep the current join way
        if (TextUtils.isEmpty(newJoinWay)) {
            newJoinWay = oldJoinWay;
        }
        // Keeping the same way sends a request only for a password group with a different
        // password. For example, check to check sends nothing, so updateGroup never runs and the
        // screen stays open.
        if (oldJoinWay.equals(newJoinWay)) {
            if (newJoinWay.equals("paswd") && !passwd.equals(input)) {
                UpdateGroupBody body = new UpdateGroupBody(Integer.valueOf(groupId));
                body.setJoinWay(newJoinWay);
                body.setPasswd(input);
                presenter.updateGroup(body);
            }
        } else {
            // Switching to anybody or check sends no password; switching to paswd sends the typed
            // one.
            if (newJoinWay.equals("anybody") || newJoinWay.equals("check")) {
                UpdateGroupBody body = new UpdateGroupBody(Integer.valueOf(groupId));
                body.setJoinWay(newJoinWay);
                presenter.updateGroup(body);
            } else if (newJoinWay.equals("paswd")) {
                UpdateGroupBody body = new UpdateGroupBody(Integer.valueOf(groupId));
                body.setJoinWay(newJoinWay);
                body.setPasswd(input);
                presenter.updateGroup(body);
            }
        }
    }

    /**
     * Unchecks all three options so that only the one the caller marks next shows as checked.
     */
    private void clearStatus() {
        ivOne.setImageResource(R.mipmap.check_no);
        ivTwo.setImageResource(R.mipmap.check_no);
        ivThree.setImageResource(R.mipmap.check_no);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
