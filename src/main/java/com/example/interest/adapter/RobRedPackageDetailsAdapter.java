/*
 * Shows one row per red-packet grab record: avatar, nickname, amount and update time. The avatar
 * is registered for clicks.
 */
package com.example.interest.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.RobRedPackageDetailsResponse;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.GlideUtils;

public class RobRedPackageDetailsAdapter extends BaseQuickAdapter<RobRedPackageDetailsResponse.RedpackRecordList, BaseViewHolder> {

    public RobRedPackageDetailsAdapter() {
        super(R.layout.item_rob_redpackage_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, RobRedPackageDetailsResponse.RedpackRecordList item) {
        // getUsers must not be null; both the avatar and the nickname are read from it.
        GlideUtils.getInstance().customLoadImageView(mContext,item.getUsers().getHeadPic(),(ImageView)helper.getView(R.id.iv_image),true);
        helper.addOnClickListener(R.id.iv_image);
        // The amount is divided by 100.0, so integer-looking values still yield a decimal. For
        // example, 1234 becomes 12.34 and 5 becomes 0.05, which are then passed to
        // AppUtils.formatFloor before "元" is appended.
        helper.setText(R.id.tv_name,item.getUsers().getNickName())
                .setText(R.id.tv_money, AppUtils.formatFloor(item.getTotalMoney() / 100.0)+"元")
                .setText(R.id.tv_time,item.getUpdateDate());
    }
}
