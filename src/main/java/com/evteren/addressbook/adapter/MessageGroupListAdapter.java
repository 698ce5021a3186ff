/*
 * Shows group message records in three layouts picked by each record's item type: 0 is a plain
 * title, content and time notice, 1 is a comment or reply card, and 2 is the dz card. For types 1
 * and 2, the tradeData JSON string is parsed with Gson into a TradeData object. That object
 * supplies the other user's photo and name, the group name and an image list, whose first image is
 * shown as a circular thumbnail. Every layout has an unread marker driven by isRead.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.twomodule.R;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class MessageGroupListAdapter extends BaseMultiItemQuickAdapter<MessageListResponse.Records, BaseViewHolder> {
    /**
     * The data list goes straight to the base adapter, and each record's item type is looked up
     * among the three layouts registered here.
     */
    public MessageGroupListAdapter(List<MessageListResponse.Records> data) {
        super(data);
        addItemType(0, R.layout.item_group_message_text);
        addItemType(1, R.layout.item_group_message_comment);
        addItemType(2, R.layout.item_group_message_dz);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageListResponse.Records item) {
        // BaseMultiItemQuickAdapter reports each record's own item type as the view type, so this
        // value matches the layouts registered in the constructor.
        int itemViewType = helper.getItemViewType();

        String tradeData = item.getTradeData();
        Gson gson = new Gson();
        // Gson returns null for a null or empty tradeData string. A malformed string makes
        // fromJson throw JsonSyntaxException, which aborts this bind.
        MessageListResponse.Records.TradeData tradeData2 = gson.fromJson(tradeData, MessageListResponse.Records.TradeData.class);
        // A type other than 0, 1 or 2 matches no case, so such a row binds nothing.
        switch (itemViewType) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreateDate());

                helper.setGone(R.id.tv_unread, !YesOrNo.Y.equals(item.getIsRead()));

                break;
            case 1:

                // When tradeData is absent, none of the comment card's views are set.
                if (tradeData2 != null) {

                    Glide.with(mContext)
                            .load(tradeData2.getReplyUserPhoto())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                            .apply(new RequestOptions().placeholder(R.drawable.place_user_icon))//占位图
                            .into((NiceImageView) helper.getView(R.id.iv_comment_user));

                    helper.setText(R.id.tv_comment_name, tradeData2.getReplyUserName());
                    // The label is "评论" when the receiver and sender ids are equal and "回复"
                    // otherwise. toUuid must be non-null for this call.
                    helper.setText(R.id.tv_comment_type, item.getToUuid().equals(item.getFromUuid()) ? "评论" : "回复");
                    helper.setText(R.id.tv_comment_content, item.getContent());
                    helper.setText(R.id.tv_comment_time, item.getCreateDate());
                    helper.setText(R.id.tv_group_name, tradeData2.getGroupName());

                    // This follows the same rule as the text notice: true means visible, so the
                    // marker shows unless isRead equals YesOrNo.Y.
                    helper.setGone(R.id.tv_unread_group_comment, !YesOrNo.Y.equals(item.getIsRead()));

                    // setVisible(false) makes the thumbnail INVISIBLE rather than GONE, so the
                    // card keeps the image's space even when there are no images.
                    if (!TextUtils.isEmpty(tradeData2.getImages())) {
                        helper.setVisible(R.id.iv_comment_image, true);
                        // Only the first URL is loaded. For example, "a.jpg,b.jpg" splits into two
                        // parts and "a.jpg" is loaded, while a single URL with no comma is loaded
                        // as it is.
                        if (tradeData2.getImages().contains(",")) {
                            String[] split = tradeData2.getImages().split(",");
                            Glide.with(mContext)
                                    .load(split[0])
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                                    .apply(new RequestOptions().placeholder(R.drawable.place_image_icon))//占位图
                                    .into((NiceImageView) helper.getView(R.id.iv_comment_image));
                        } else {
                            Glide.with(mContext)
                                    .load(tradeData2.getImages())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                                    .apply(new RequestOptions().placeholder(R.drawable.place_image_icon))//占位图
                                    .into((NiceImageView) helper.getView(R.id.iv_comment_image));
                        }
                    } else {
                        helper.setVisible(R.id.iv_comment_image, false);
                    }
                }

                break;
            case 2:
                // The dz card follows the same steps as the comment card, without the type label
                // and content, and writes to its own view ids.
                if (tradeData2 != null) {

                    Glide.with(mContext)
                            .load(tradeData2.getReplyUserPhoto())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                            .apply(new RequestOptions().placeholder(R.drawable.place_user_icon))//占位图
                            .into((NiceImageView) helper.getView(R.id.iv_dz_user));

                    helper.setText(R.id.tv_dz_name, tradeData2.getReplyUserName());
                    helper.setText(R.id.tv_dz_time, item.getCreateDate());
                    helper.setText(R.id.tv_dz_group_name, tradeData2.getGroupName());

                    helper.setGone(R.id.tv_unread_group_dz, !YesOrNo.Y.equals(item.getIsRead()));

                    if (!TextUtils.isEmpty(tradeData2.getImages())) {
                        helper.setVisible(R.id.iv_dz_image, true);
                        if (tradeData2.getImages().contains(",")) {
                            String[] split = tradeData2.getImages().split(",");
                            Glide.with(mContext)
                                    .load(split[0])
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                                    .apply(new RequestOptions().placeholder(R.drawable.place_image_icon))//占位图
                                    .into((NiceImageView) helper.getView(R.id.iv_dz_image));
                        } else {
                            Glide.with(mContext)
                                    .load(tradeData2.getImages())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 圆形
                                    .apply(new RequestOptions().placeholder(R.drawable.place_image_icon))//占位图
                                    .into((NiceImageView) helper.getView(R.id.iv_dz_image));
                        }
                    } else {
                        helper.setVisible(R.id.iv_dz_image, false);
                    }
                }
                break;
        }
    }
}
