/*
 * Hides the three release and collection buttons of the shared item_listing row, then fills it
 * with a material's picture, name and price. The row's tap and MaterialListAdapter's rows both go
 * through the static openDetail, so that screen is always started with the same four extras.
 */
package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.material.MaterialDetialActivity;
import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MaterialDetailItemBean;

/**
 * 材料详情页下方的同类材料: one row each (picture, name, price); a tap opens that material's own
 * detail screen.
 */
public class DetailAdapter extends DataListAdapter<MaterialDetailItemBean> {

    public DetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The buttons are hidden only when a row is first inflated, because a recycled convertView
        // was made here and still has them gone.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listing, parent, false);
            convertView.findViewById(R.id.listingRefresh).setVisibility(View.GONE);
            convertView.findViewById(R.id.listingDelete).setVisibility(View.GONE);
            convertView.findViewById(R.id.listingCancelCollect).setVisibility(View.GONE);
        }
        final MaterialDetailItemBean material = data.get(position);
        Glide.with(context).load(material.getPhoto()).into((ImageView) convertView.findViewById(R.id.listingPhoto));
        ((TextView) convertView.findViewById(R.id.listingTitle)).setText(material.getMaterialsName());
        ((TextView) convertView.findViewById(R.id.listingPrice)).setText(material.getMoney());
        // The listener is set again on every bind, because a recycled row would otherwise open the
        // material it showed before.
        convertView.setOnClickListener(v -> openDetail(context, material));
        return convertView;
    }

    /**
     * Opens the material's own detail screen (a list row's material too).
     */
    static void openDetail(Context context, MaterialDetailItemBean material) {
        Intent intent = new Intent(context, MaterialDetialActivity.class);
        // The extras go under the keys id, type, father_id and serial_id, each copied straight
        // from the bean's getter.
        intent.putExtra("id", material.getId());
        intent.putExtra("type", material.getType());
        intent.putExtra("father_id", material.getFather_id());
        intent.putExtra("serial_id", material.getSerial_id());
        context.startActivity(intent);
    }
}
