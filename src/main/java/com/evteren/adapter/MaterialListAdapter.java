package com.evteren.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MaterialListBean;

/**
 * 材料列表: one row per material (picture, name, price, trade type, address). The list type picks
 * the row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the
 * material's detail screen.
 */
public class MaterialListAdapter extends ListingAdapter<MaterialListBean, MaterialListAdapter.MaterialActionListener> {

    /**
     * The object type of materials in the release and collection requests.
     */
    private static final String TYPE_CODE = "4";

    public MaterialListAdapter(Context context) {
        super(context, TYPE_CODE);
    }

    @Override
    void bindRow(View row, MaterialListBean material) {
        Glide.with(context).load(material.getPhoto()).into((ImageView) row.findViewById(R.id.listingPhoto));
        setTexts(row, material.getMaterialsName(), material.getMoney(), material.getTradeType(), material.getAddress());
    }

    @Override
    String idOf(MaterialListBean material) {
        return material.getId();
    }

    @Override
    void onReleaseItemClick(MaterialListBean material) {
        actionListener.onItemClick(uuid(), material.getId(), TYPE_CODE);
    }

    @Override
    void openDetail(MaterialListBean material) {
        DetailAdapter.openDetail(context, material);
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of materials, "4".
     */
    public static abstract class MaterialActionListener extends ListingAdapter.ActionListener {

        public void onReport(String id, String createUserId, String typeCode) {
        }

        public void onItemClick(String uuid, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String type) {
        }
    }
}
