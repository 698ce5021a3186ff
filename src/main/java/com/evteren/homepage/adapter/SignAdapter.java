package com.evteren.homepage.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.SignBean;
import com.evteren.library_base.bean.SignState;
import com.evteren.onemodule.R;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {
    public SignAdapter(int layoutResId, List<SignBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignBean bean) {

            holder.setText(R.id.tv_sign_name, bean.getTradeName());
            RelativeLayout ll_sign=holder.getView(R.id.rl_sign);

            // Registers the container as a child-click target, so taps on it go to the adapter's
            // item-child click listener and not to the plain item click listener.
            holder.addOnClickListener(R.id.rl_sign);
        // Example: a total of 5 renders as "+5 积分".
        holder.setText(R.id.tv_sign_num,"+"+bean.getTotal()+" 积分");
            // Layout position counts any header views, so adding a header changes which record
            // takes this branch.
            if (holder.getLayoutPosition() == 1){
                holder.setVisible(R.id.tv_sign_num_tobi,false);
                if (SignState.toDo.equals(bean.getGetStatus())){
                    ll_sign.setBackgroundResource(R.drawable.sign_back_no);
                    holder.setText(R.id.tv_sign_right,"去完成")
                            .setTextColor(R.id.tv_sign_right, Color.parseColor("#2f82ff"));
                }else if (SignState.get.equals(bean.getGetStatus())){
                    ll_sign.setBackgroundResource(R.drawable.sign_back_yes);
                    holder.setText(R.id.tv_sign_right,"已签到")
                            .setTextColor(R.id.tv_sign_right, Color.parseColor("#2f82ff"));
                }
            }else {
                // Set on every non-special row before the status check; only the notGet branch
                // leaves it visible, and the other two branches hide it.
                holder.setText(R.id.tv_sign_num_tobi,bean.getSumTotal()+"积分待领取");
                if (SignState.toDo.equals(bean.getGetStatus())){
                    ll_sign.setBackgroundResource(R.drawable.sign_back_no);
                    holder.setText(R.id.tv_sign_right,"去完成")
                            .setTextColor(R.id.tv_sign_right, Color.parseColor("#2f82ff"))
                            .setVisible(R.id.tv_sign_num_tobi,false);
                }else if (SignState.notGet.equals(bean.getGetStatus())){
                    ll_sign.setBackgroundResource(R.drawable.sign_back_ling);
                    holder.setText(R.id.tv_sign_right,"领取")
                            .setTextColor(R.id.tv_sign_right, Color.parseColor("#ff8c2f"))
                            .setVisible(R.id.tv_sign_num_tobi,true);
                }else if (SignState.get.equals(bean.getGetStatus())){
                    ll_sign.setBackgroundResource(R.drawable.sign_back_yes);
                    holder.setText(R.id.tv_sign_right,"已领取")
                            .setTextColor(R.id.tv_sign_right, Color.parseColor("#2f82ff"))
                            .setVisible(R.id.tv_sign_num_tobi,false);
                }
            }
    }
}
