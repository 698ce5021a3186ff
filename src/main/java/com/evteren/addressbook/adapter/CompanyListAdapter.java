/*
 * Binds one company to item_company_list: a logo loaded through GlideUtils, the name and address,
 * a prefixed join date, two badge icons, and a star rating. Which badges appear depends on which
 * document URLs are present, and the rating is derived from the integer company score. Each badge
 * branch sets visibility both ways so recycled rows do not keep another company's badges.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.twomodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Date;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyListBean.RecordsBean, BaseViewHolder> {
    public CompanyListAdapter() {
        super(R.layout.item_company_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyListBean.RecordsBean item) {
        ImageView imageView = holder.getView(R.id.iv_image);
        GlideUtils.getInstance().customLoadImageView(mContext, item.getLogo(), imageView, false, 5f);
        holder.setText(R.id.tv_name, item.getCompanyName());
        holder.setText(R.id.tv_address, item.getCompanyAddress());
        Date date = TimeUtil.getDateByFormat(item.getCreateDate(), TimeUtil.dateFormatYMDHMS);
        holder.setText(R.id.tv_time, "入驻时间:" + TimeUtil.formatDate(date, TimeUtil.dateFormatYMD));
        ImageView ivAptitude = holder.getView(R.id.iv_aptitude);
        ImageView ivCompany = holder.getView(R.id.iv_company);
        String certificateUrl = item.getCertificateUrl();
        String licenseUrl = item.getLicenseUrl();//营业执照
        String certificateUrlList = item.getCertificateUrlList();//资质
        // The aptitude badge appears when either certificateUrl or certificateUrlList is
        // non-empty. It is hidden only when both are empty or null.
        if (TextUtils.isEmpty(certificateUrl) && TextUtils.isEmpty(certificateUrlList)) {
            ivAptitude.setVisibility(View.GONE);
        } else {
            ivAptitude.setVisibility(View.VISIBLE);
        }
        // The company badge depends only on licenseUrl.
        if (TextUtils.isEmpty(licenseUrl)) {
            ivCompany.setVisibility(View.GONE);
        } else {
            ivCompany.setVisibility(View.VISIBLE);
        }

        // The score maps to half stars in bands of ten, giving (score / 10) * 0.5 for scores 0 to
        // 99. For example, 47 falls in 40..49 and gives 2 stars, 95 gives 4.5, and any score of
        // 100 or more gives 5. A negative score matches no branch, so setRating is not called and
        // the bar keeps what it showed before.
        int companyScore = item.getCompanyScore();
        ScaleRatingBar ratingBar = holder.getView(R.id.ratingbar);
        if (companyScore >= 0 && companyScore < 10) {
            ratingBar.setRating(0f);
        } else if (companyScore >= 10 && companyScore < 20) {
            ratingBar.setRating(0.5f);
        } else if (companyScore >= 20 && companyScore < 30) {
            ratingBar.setRating(1f);
        } else if (companyScore >= 30 && companyScore < 40) {
            ratingBar.setRating(1.5f);
        } else if (companyScore >= 40 && companyScore < 50) {
            ratingBar.setRating(2f);
        } else if (companyScore >= 50 && companyScore < 60) {
            ratingBar.setRating(2.5f);
        } else if (companyScore >= 60 && companyScore < 70) {
            ratingBar.setRating(3f);
        } else if (companyScore >= 70 && companyScore < 80) {
            ratingBar.setRating(3.5f);
        } else if (companyScore >= 80 && companyScore < 90) {
            ratingBar.setRating(4f);
        } else if (companyScore >= 90 && companyScore < 100) {
            ratingBar.setRating(4.5f);
        } else if (companyScore >= 100) {
            ratingBar.setRating(5f);
        }
    }
}
