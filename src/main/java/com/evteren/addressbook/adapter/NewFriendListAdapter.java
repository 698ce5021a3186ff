/*
 * Binds new-friend entries, each of which is either a plain action line or a friend request card.
 * convert picks the mode by whether action is empty, and for a request it maps the state code to a
 * status label or to the accept button tv_pass. When the host sends PASS as a change payload,
 * convertPayloads switches only the status views to "已添加" instead of doing a full rebind.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

import java.util.List;

/**
 * 新的朋友的适配
 */
public class NewFriendListAdapter extends BaseQuickAdapter<NewFriendListBean.DataBean, BaseViewHolder> {
    /**
     * The payload value the host passes with notifyItemChanged, so that convertPayloads rather
     * than convert updates the row.
     */
    public final static int PASS = 101;

    public NewFriendListAdapter() {
        super(R.layout.item_new_friends_user_ship);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewFriendListBean.DataBean item) {

        String action = item.getAction();
        LinearLayout friendLayout = holder.getView(R.id.ll_friend);// 好友请求
        TextView tvAction = holder.getView(R.id.tv_action);// 动作
        // A non-empty action turns the row into a single text line. The request card is hidden and
        // none of its fields are bound.
        if (!TextUtils.isEmpty(action)) {
            friendLayout.setVisibility(View.GONE);
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(action);

        } else {
            friendLayout.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.GONE);

            CircleImageView imageView = holder.getView(R.id.iv_head);// 头像
            if (!TextUtils.isEmpty(item.getUsers_photo())) {
                Glide.with(mContext).load(item.getUsers_photo()).into(imageView);
            }

            holder.setText(R.id.tv_name, item.getRemark());// 备注
            holder.setText(R.id.tv_message, item.getGreet());// 打招呼消息

            String state = item.getState();// 状态 0.删除 1.同意 2.拒绝 3.等待 4.过期 5.等待验证
            TextView tv_pass = holder.getView(R.id.tv_pass);
            TextView tvState = holder.getView(R.id.tv_state);
            // Only state "3" shows the accept button. States 0, 1, 2, 4 and 5 hide it and show a
            // label instead, and a state outside 0..5 changes neither view.
            if (state.equals("0")) {
                tv_pass.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已删除");

            } else if (state.equals("1")) {
                tv_pass.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已添加");

            } else if (state.equals("2")) {
                tv_pass.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已拒绝");

            } else if (state.equals("3")) {
                tv_pass.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);

            } else if (state.equals("4")) {
                tv_pass.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已过期");

            } else if (state.equals("5")) {
                tv_pass.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("等待验证");
            }
        }


        // This registers tv_pass on every bound row, so clicks on it reach the adapter's child
        // click listener together with the row position.
        holder.addOnClickListener(R.id.tv_pass);
    }

    /**
     * payloads 完成局部刷新item
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, NewFriendListBean.DataBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);

        // Each payload is read as an Integer, so a payload of any other type throws
        // ClassCastException in this loop. Integer values other than PASS are ignored.
        for (Integer payload : (List<Integer>) (List) payloads) {
            switch (payload) {
                case PASS:

                    // These views get the same values as state "1" in convert, so the row looks
                    // accepted before its data is reloaded.
                    TextView tv_pass = helper.getView(R.id.tv_pass);
                    TextView tvState = helper.getView(R.id.tv_state);
                    tv_pass.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已添加");
                    break;
            }
        }
    }


}
