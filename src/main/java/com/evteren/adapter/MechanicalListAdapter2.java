package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evteren.activity.mechanical.MechanicalDetailActivity;
import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MechanicalBean;

/**
 * 机械列表: one row per machine (picture, name, price, trade type, where it is). The list type
 * picks the row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row
 * to the listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the
 * machine's detail screen.
 */
public class MechanicalListAdapter2 extends ListingAdapter<MechanicalBean, MechanicalListAdapter2.MechanicalActionListener> {

    /**
     * The object type of machines in the release and collection requests.
     */
    private static final String TYPE_CODE = "3";

    public MechanicalListAdapter2(Context context) {
        super(context, TYPE_CODE);
    }

    @Override
    void bindRow(View row, MechanicalBean machine) {
        Glide.with(context).load(machine.getPhoto()).into((ImageView) row.findViewById(R.id.listingPhoto));
        setTexts(row, machine.getMachineName(), machine.getMoney(), machine.getTradeType(), machine.getRunAddress());
    }

    @Override
    String idOf(MechanicalBean machine) {
        return machine.getId();
    }

    @Override
    void onReleaseItemClick(MechanicalBean machine) {
        actionListener.onItemClick(uuid(), machine.getId(), TYPE_CODE);
    }

    @Override
    void openDetail(MechanicalBean machine) {
        Intent intent = new Intent(context, MechanicalDetailActivity.class);
        intent.putExtra("id", machine.getId());
        context.startActivity(intent);
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of machines, "3".
     */
    public static abstract class MechanicalActionListener extends ListingAdapter.ActionListener {

        public void onReport(String id, String typeCode, String reason) {
        }

        public void onItemClick(String uuid, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String type) {
        }
    }
}
