/*
 * Binds 接活 cards from JieHuoBean.DataBean, always showing the ll_jiehuo block and hiding ll_fahuo.
 * Each row gets a cover and a logo, the enterprise name and scope, up to two demand parts, and a
 * star rating derived from the enterprise credit.
 */
package com.evteren.homepage.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.JieHuoBean;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.onemodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class JieHuoAdapter extends BaseQuickAdapter<JieHuoBean.DataBean, BaseViewHolder> {

    public JieHuoAdapter(int layoutResId, @Nullable List<JieHuoBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JieHuoBean.DataBean item) {
        // tv_type gets its label but is made invisible, so no type badge shows in this list.
        helper.setGone(R.id.ll_fahuo, false)
                .setGone(R.id.ll_jiehuo, true)
                .setVisible(R.id.tv_type, false)
                .setText(R.id.tv_type, "接活");
        GlideUtils.getInstance().customLoadImageView(mContext,item.getImgs(),helper.getView(R.id.nv_title),false);
        GlideUtils.getInstance().customLoadImageView(mContext,item.getEnterpriseLogo(),helper.getView(R.id.iv_jihuo_user),true);
        // Unlike HomeAdapter's 接活 branch, the company-name view gets the enterprise name and the
        // address view gets the scope.
        helper.setText(R.id.tv_jiehuo_company_name,item.getEnterpriseName())
                .setText(R.id.tv_jiehuo_address,item.getScope());
        // Splits the demand on commas and shows the first two parts: "x,y,z" shows x and y. "x" or
        // "x," yields one element, so the whole demand goes into the first view and the second is
        // hidden.
        String[] s = item.getDemand().split(",");
        if (s.length>1){
            helper.setText(R.id.tv_jiehuo_details,s[0]);
            helper.setText(R.id.tv_jiehuo_details2,s[1]);
            helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv_jiehuo_details,item.getDemand());
            helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.GONE);
        }
        //评分
        ScaleRatingBar scaleRatingBar = helper.getView(R.id.jiehuo_ratingbar);
        // Converts credit to stars in ten-point bands of half a star each, e.g. 72 gives 3.5 and
        // 100 or more gives 5.
        int enterpriseCredit = item.getEnterpriseCredit();
        if (enterpriseCredit >= 0 && enterpriseCredit < 10) {
            //0星
            scaleRatingBar.setRating(0.0f);
        } else if (enterpriseCredit >= 10 && enterpriseCredit < 20) {
            scaleRatingBar.setRating(0.5f);
        } else if (enterpriseCredit >= 20 && enterpriseCredit < 30) {
            scaleRatingBar.setRating(1.0f);
        } else if (enterpriseCredit >= 30 && enterpriseCredit < 40) {
            scaleRatingBar.setRating(1.5f);
        } else if (enterpriseCredit >= 40 && enterpriseCredit < 50) {
            scaleRatingBar.setRating(2.0f);
        } else if (enterpriseCredit >= 50 && enterpriseCredit < 60) {
            scaleRatingBar.setRating(2.5f);
        } else if (enterpriseCredit >= 60 && enterpriseCredit < 70) {
            //3星
            scaleRatingBar.setRating(3.0f);
        } else if (enterpriseCredit >= 70 && enterpriseCredit < 80) {
            scaleRatingBar.setRating(3.5f);
        } else if (enterpriseCredit >= 80 && enterpriseCredit < 90) {
            //4星
            scaleRatingBar.setRating(4.0f);
        } else if (enterpriseCredit >= 90 && enterpriseCredit < 100) {
            //4星半
            scaleRatingBar.setRating(4.5f);
        } else if (enterpriseCredit >= 100) {
            //5星
            scaleRatingBar.setRating(5.0f);
        }
    }
}
