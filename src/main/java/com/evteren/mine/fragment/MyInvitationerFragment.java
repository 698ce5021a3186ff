/*
 * Lets the user bind the person who invited them by entering that person's phone number, or shows
 * that inviter if one is already stored. initData decides between the two states from values
 * cached in SPUtil: an empty stored phone shows the binding form, otherwise a card with name,
 * phone, date and a verification badge. Submitting a valid 11-character number sends it with the
 * user's uuid through the presenter; on success the invitation record activity is finished.
 */
package com.evteren.mine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.activity.InvitationRecordActivity;
import com.evteren.mine.bean.request.MyInvitationerBody;
import com.evteren.mine.bean.response.MyInvitationerBean;
import com.evteren.mine.contract.MyInvitationerContract;
import com.evteren.mine.presenter.MyInvitationerPresenter;

public class MyInvitationerFragment extends BaseLazyLoadFragment<MyInvitationerPresenter> implements View.OnClickListener, MyInvitationerContract.View {
    /**
     * Read once when the fragment object is created, so a uuid written later is not seen by this
     * instance.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    private LinearLayout ll_bingding;
    private LinearLayout ll_commit;
    private EditText et_phone;
    private LinearLayout cardView;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_date;
    private ImageView iv_renzheng;


    @Override
    protected MyInvitationerPresenter createPresenter() {
        return new MyInvitationerPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myinvitation;
    }

    @Override
    protected void initView(View view) {
        ll_bingding = view.findViewById(R.id.ll_bingding);
        ll_commit = view.findViewById(R.id.ll_commit);
        et_phone = view.findViewById(R.id.et_phone);
        ll_commit.setOnClickListener(this);
        cardView = view.findViewById(R.id.cardview);
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_date = view.findViewById(R.id.tv_date);
        iv_renzheng = view.findViewById(R.id.iv_renzheng);
    }

    @Override
    protected void initData() {
        String name = SPUtil.read("MyInvitationerName", "MyInvitationerName", "");
        String phone = SPUtil.read("MyInvitationerPhone", "MyInvitationerPhone", "");
        String date = SPUtil.read("MyInvitationerDate", "MyInvitationerDate", "");
        // Inviter verification state; only "1" shows the badge below.
        String states = SPUtil.read("MyInvitationerPersonState", "MyInvitationerPERSONSTATE", "");
        // The stored phone alone decides which state is shown; with no phone the form is displayed
        // and the card fields are not filled.
        if (!TextUtils.isEmpty(phone)) {
            ll_bingding.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else {
            ll_bingding.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            return;
        }

        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_date.setText(date);
        if ("1".equals(states)) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space so the card layout does not
            // shift.
            iv_renzheng.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_commit) {
            String phone = et_phone.getText().toString().trim();
            // Validation checks only the trimmed length: e.g. " 13800000000 " trims to 11
            // characters and is sent, while a 10-character entry shows the toast.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                presenter.commiInfo(new MyInvitationerBody(uuid, phone));
            } else {
                ToastUitl.showLong("请输入正确的手机号");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void commitSuccess(MyInvitationerBean bean) {
        // After a successful bind, the invitation record activity is closed through AppManager,
        // which also closes this fragment's screen if it is hosted there.
        ToastUitl.showShort("绑定成功");
        AppManager.getAppManager().finishActivity(InvitationRecordActivity.class);
    }

}
