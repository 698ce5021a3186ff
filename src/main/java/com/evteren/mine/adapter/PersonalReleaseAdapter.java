/*
 * Binds one published-listing row: rounded photo, publish state from source, release date, title,
 * and a category block chosen by objId and state. Category "3" shows a type and price. Categories
 * "5" and "4" clear the type text and override the category label. Every other category keeps the
 * price views invisible.
 */
package com.evteren.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.mine.bean.response.PersonalReleaseBean;

public class PersonalReleaseAdapter extends BaseQuickAdapter<PersonalReleaseBean.DataBean, BaseViewHolder> {

    public PersonalReleaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalReleaseBean.DataBean item) {
        GlideUtils.getInstance().customLoadRoundImageView(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_image));
        // Source "1" and "0" select the two state labels; any other source writes nothing to
        // tv_public_state.
        if ("1".equals(item.getSource())){
            helper.setText(R.id.tv_public_state,"发布中");
        }else if ("0".equals(item.getSource())){
            helper.setText(R.id.tv_public_state,"已下架");
        }
        // Parsed and reformatted with the same TimeUtil.dateFormatM_D pattern.
        String date = TimeUtil.formatDate(TimeUtil.getDateByFormat(item.getReleasetime(), TimeUtil.dateFormatM_D), TimeUtil.dateFormatM_D);
        helper.setText(R.id.tv_date,date);
        helper.setText(R.id.tv_title,item.getTitle());
        TextView tv_class = helper.getView(R.id.tv_class);

        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_price_hint = helper.getView(R.id.tv_price_hint);
        TextView tv_price = helper.getView(R.id.tv_price);
        String objId = item.getObjId();
        String state = item.getState();
        // For category "3", state "0" selects the first label and any other state the second. Type
        // and price come straight from the item.
        if (objId.equals("3")){ //出租 / 求租
            if (state.equals("0")){
                tv_class.setText("出租:");//0出租
            }else {
                tv_class.setText("求租:");
            }

            tv_type.setText(item.getType());
            tv_price_hint.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(item.getPrice());
            
        }else {
            // INVISIBLE rather than GONE, so the price slot keeps its space and rows line up
            // whether or not a price shows.
            tv_price_hint.setVisibility(View.INVISIBLE);
            tv_price.setVisibility(View.INVISIBLE);

        }

        // These checks are separate ifs, not else-ifs, so for "5" the price views have already
        // been hidden above. Here state "0" picks the first label and any other state the second.
        if (objId.equals("5")){ // 发活 / 接活
            if (state.equals("0")){
                tv_class.setText("发活");
            }else {
                tv_class.setText("接活");
            }
            tv_type.setText("");

        }

        // Category "4" gets a fixed label and an empty type. Every assignment runs on every bind,
        // so recycled rows carry no stale text.
        if (objId.equals("4")){
            tv_class.setText("承接业务");
            tv_type.setText("");
        }

    }
}
