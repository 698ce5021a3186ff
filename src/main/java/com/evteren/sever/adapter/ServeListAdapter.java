/*
 * Binds service-provider entries into rows: photo, name, address, an optional distance, an
 * expandable description, a grid of photos, a collect toggle and a view count. The contact icons
 * are hidden on the current user's own entry. Taps on the person, phone, collect and distance
 * views go through the adapter's child-click listener. convertPayloads handles partial updates and
 * redraws only the collect label and icon when given the SAVE_COLLECT payload.
 */
package com.evteren.sever.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.threemodule.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ServeListAdapter extends BaseQuickAdapter<ServeListBean.DataBean, BaseViewHolder> {
    /**
     * Payload value that convertPayloads recognizes. Sending it as an item-change payload
     * refreshes only the collect state instead of rebinding the whole row.
     */
    public final static int SAVE_COLLECT=901;
    public ServeListAdapter() {
        super(R.layout.item_shop);
    }
    @Override
    protected void convert(BaseViewHolder helper, ServeListBean.DataBean item) {
        GlideUtils.getInstance().customLoadImageView(mContext,item.getUsers_photo(),helper.getView(R.id.iv_photo),true);
        // The location values are read from the shared Constants fields each time a row is bound.
        String currentLat= Constants.LAT;
        String currentDistrict=Constants.LOCATION_DISTRICT;
        String chooseAddressDistrict= Constants.DISTRICT;
        // Dashes are removed from the address before the detail is appended, e.g. "A-B-C" becomes
        // "ABC". The distance shows only when the item has one, a current latitude exists, and the
        // located district equals the chosen district. Otherwise the view is hidden but keeps its
        // space.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_address,item.getAddress().replace("-", "")+(TextUtils.isEmpty(item.getDetailedAddress())?"":item.getDetailedAddress()))
        .setText(R.id.tv_distance,TextUtils.isEmpty(item.getDistance())?"":(item.getDistance()+"KM"))
        .setVisible(R.id.tv_distance,!TextUtils.isEmpty(item.getDistance())&&!TextUtils.isEmpty(currentLat)&&currentDistrict.equals(chooseAddressDistrict));
        ExpandableTextView expandableTextView= helper.getView(R.id.tv_content);
        expandableTextView.setText(item.getDescribe());
        NineGridTestLayout ninegridlayout = helper.getView(R.id.picture);
        String pictureUrl=item.getPhotos();
        // getPhotos holds comma-separated URLs, e.g. "u1,u2" gives two grid cells. The grid is
        // hidden when the value is empty.
        ninegridlayout.setVisibility(TextUtils.isEmpty(pictureUrl)?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(pictureUrl)){
            ninegridlayout.setUrlList(Arrays.asList(pictureUrl.split(",")));
        }
        String source=item.getSource();
        ImageView iv=helper.getView(R.id.iv_collect);
        // Source "0" shows the "collect" label with the normal icon, and "1" shows "collected"
        // with the selected icon. The same mapping is repeated in convertPayloads.
        if (source.equals("0")){
            helper.setText(R.id.tv_collect,"收藏");
            iv.setImageResource(R.mipmap.collect_normal);
        }else if (source.equals("1")) {
            helper.setText(R.id.tv_collect,"已收藏");
            iv.setImageResource(R.mipmap.collect_select);
        }
        String userUuid= SPUtil.read("userInfo","uuid","");
        String itemUuid=item.getUuid();

        ImageView iv1=helper.getView(R.id.iv_person);
        ImageView iv2=helper.getView(R.id.iv_tel);
        // Contact icons are hidden when the stored user uuid equals the item's uuid, so users
        // cannot call themselves.
        if (userUuid.equals(itemUuid)){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
        }else {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_look,"浏览 "+item.getClicks());
        // The child click ids are registered on every bind, so clicks report this row's position.
        helper.addOnClickListener(R.id.iv_person);
        helper.addOnClickListener(R.id.iv_tel);
        helper.addOnClickListener(R.id.ll_collect);
        helper.addOnClickListener(R.id.tv_distance);

    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, ServeListBean.DataBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        Iterator<Object> iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Integer type = (Integer) iterator.next();
            switch (type) {
                case SAVE_COLLECT:
                    ImageView iv=helper.getView(R.id.iv_collect);
                    String source=item.getSource();
                    if (source.equals("0")){
                        helper.setText(R.id.tv_collect,"收藏");
                        iv.setImageResource(R.mipmap.collect_normal);
                    }else if (source.equals("1")) {
                        helper.setText(R.id.tv_collect,"已收藏");
                        iv.setImageResource(R.mipmap.collect_select);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
