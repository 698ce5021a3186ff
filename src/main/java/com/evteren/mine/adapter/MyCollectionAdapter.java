/*
 * Binds each collected item into one row layout with four alternative sections (file, location,
 * service and a common card), picking the section from the item's objId code. For each row,
 * convert first hides every section and then shows and fills exactly one, so a recycled view never
 * keeps another type's section. File and location entries carry their details as a JSON string in
 * enshrineId, which is parsed again on every bind.
 */
package com.evteren.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.evteren.mine.bean.response.MyCollectBean;
import com.evteren.mine.bean.response.MyCollectEnshrineIdBen;
import com.evteren.mine.utils.CacheUtils;

import java.util.Arrays;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectBean.DataBean, BaseViewHolder> {
    public MyCollectionAdapter() {
        super(R.layout.item_my_collect);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean.DataBean item) {
        String objId = item.getObjId();
        // With setGone, false hides the view and true shows it, so every section starts hidden
        // here and each branch below turns on only its own.
        helper.setGone(R.id.ll_serve, false).setGone(R.id.ll_common, false).setGone(R.id.ll_file, false).setGone(R.id.ll_location, false);
        // equals is called on objId, so it must be non-null; "0", "1" and "2" pick the file,
        // location and service sections, and any other code falls to the common card.
        if (objId.equals("0")) {
            Gson gson = new Gson();
            // enshrineId holds a JSON object string, which Gson maps into MyCollectEnshrineIdBen
            // to supply the file name, user name and size.
            MyCollectEnshrineIdBen enshrineIdBen = gson.fromJson(item.getEnshrineId(), MyCollectEnshrineIdBen.class);
            // fileSize is parsed with Double.parseDouble before formatting, so it must be a
            // numeric string, or NumberFormatException is thrown.
            helper.setGone(R.id.ll_serve, false).setGone(R.id.ll_common, false).setGone(R.id.ll_file, true).setGone(R.id.ll_location, false)
                    .setText(R.id.tv_file_time, item.getReleasetime())
                    .setText(R.id.tv_file_name, enshrineIdBen.getFileName())
                    .setText(R.id.tv_file_username, enshrineIdBen.getUserName())
                    .setText(R.id.tv_file_size, CacheUtils.getFormatSize(Double.parseDouble(enshrineIdBen.getFileSize())));
        } else if (objId.equals("1")) {
            Gson gson = new Gson();
            MyCollectEnshrineIdBen enshrineIdBen = gson.fromJson(item.getEnshrineId(), MyCollectEnshrineIdBen.class);
            // Location rows use the same JSON parse, and the address fills both the address and
            // the description views.
            helper.setGone(R.id.ll_serve, false).setGone(R.id.ll_common, false).setGone(R.id.ll_file, false).setGone(R.id.ll_location, true)
                    .setText(R.id.tv_location_time, item.getReleasetime())
                    .setText(R.id.tv_location_username, enshrineIdBen.getUserName())
                    .setText(R.id.tv_location_address, enshrineIdBen.getAddress())
                    .setText(R.id.tv_location_desc, enshrineIdBen.getAddress());
        } else if (objId.equals("2")) {
            helper.setGone(R.id.ll_serve, true).setGone(R.id.ll_common, false).setGone(R.id.ll_file, false).setGone(R.id.ll_location, false)
                    .setText(R.id.tv_serve_name, item.getTitle())
                    .setText(R.id.tv_serve_type, item.getType())
                    .setText(R.id.tv_serve_address, item.getAddress().replace("-", "") + (!TextUtils.isEmpty(item.getDetailedAddress()) ? item.getDetailedAddress() : ""));
            //服务对象头像
            Glide.with(mContext)
                    .load(item.getUsers_photo())
                    .apply(new RequestOptions().placeholder(R.drawable.place_user_icon).transform(new GlideCircleTransform()))
                    .into(((ImageView) helper.getView(R.id.iv_serve_photo)));
            //服务对象需求文字
            ((ExpandableTextView) helper.getView(R.id.tv_serve_content)).setText(item.getDescribe());
            //服务对象需求图片
            NineGridTestLayout gridLayout = helper.getView(R.id.iv_serve_image);
            // Photo is a comma-separated URL list, e.g. "a.jpg,b.jpg" gives two grid cells; when
            // it is empty, setUrlList is not called and the grid is hidden.
            String serviceImages = item.getPhoto();
            helper.setGone(R.id.iv_serve_image, !TextUtils.isEmpty(serviceImages));
            if (!TextUtils.isEmpty(serviceImages)) {
                String[] images = serviceImages.split(",");
                gridLayout.setUrlList(Arrays.asList(images));
            }
        } else {
            // Any code other than 0, 1 or 2, including an empty string, shows the common card with
            // a photo, title, label and value pair, address, user and time.
            helper.setGone(R.id.ll_serve, false).setGone(R.id.ll_common, true).setGone(R.id.ll_file, false).setGone(R.id.ll_location, false);
            Glide.with(mContext)
                    .load(item.getPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.place_image_icon))
                    .into((ImageView) helper.getView(R.id.iv_photo));
            helper.setText(R.id.tv_name, item.getTitle());
            // Codes 4 and 5 show a project-demand label and value; every other code shows an
            // estimated price with a ￥ prefix, so price 300 gives "￥300".
            if (objId.equals("5") || objId.equals("4")) {
                helper.setText(R.id.tv_left, "项目需求：");
                helper.setText(R.id.tv_right, item.getDemand());
                if (objId.equals("5")) {
                    // Only code 5 with state "1" swaps the title for searchText and hides the
                    // address; every other path here keeps the address visible.
                    if ("1".equals(item.getState())) {
                        helper.setText(R.id.tv_name, item.getSearchText());
                        helper.setGone(R.id.tv_address, false);
                    } else {
                        helper.setGone(R.id.tv_address, true);
                    }

                } else {
                    helper.setGone(R.id.tv_address, true);
                }
            } else {
                helper.setText(R.id.tv_left, "预估价：");
                helper.setGone(R.id.tv_address, true);
                helper.setText(R.id.tv_right, "￥" + item.getPrice()
                );
            }
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setText(R.id.tv_username, item.getUsername());
            helper.setText(R.id.tv_time, item.getReleasetime());
        }

        // These child click ids are registered on every bind for all sections, hidden ones
        // included, so the adapter's child click listener gets the id of the tapped view.
        helper.addOnClickListener(R.id.iv_serve_tel);
        helper.addOnClickListener(R.id.tv_serve_collect);
        helper.addOnClickListener(R.id.ll_common);
        helper.addOnClickListener(R.id.ll_location);
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnClickListener(R.id.ll_serve);
    }
}
