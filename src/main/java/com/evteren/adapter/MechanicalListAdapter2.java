package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.mechanical.MechanicalDetailActivity;
import com.evteren.application.ImageLoader;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械列表: one row per machine (picture, name, price, trade type, where it is). The list type
 * picks the row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row
 * to the listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the
 * machine's detail screen.
 */
public class MechanicalListAdapter2 extends BaseAdapter {

    /**
     * The object type of machines in the release and collection requests.
     */
    private static final String TYPE_CODE = "3";

    private Context context;
    private List<MechanicalBean> data = new ArrayList<>();
    private UserBean user;
    private String listType;
    private MechanicalActionListener actionListener;

    public MechanicalListAdapter2(Context context) {
        this.context = context;
    }

    public void setData(List<MechanicalBean> data) {
        this.data = data == null ? new ArrayList<MechanicalBean>() : data;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setActionListener(MechanicalActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listing, parent, false);
        }
        final MechanicalBean machine = data.get(position);
        ImageLoader.with(context).load(machine.getPhoto()).into((ImageView) convertView.findViewById(R.id.listingPhoto));
        ((TextView) convertView.findViewById(R.id.listingTitle)).setText(machine.getMachineName());
        ((TextView) convertView.findViewById(R.id.listingPrice)).setText(machine.getMoney());
        ((TextView) convertView.findViewById(R.id.listingInfo)).setText(machine.getTradeType());
        ((TextView) convertView.findViewById(R.id.listingAddress)).setText(machine.getRunAddress());

        View refresh = convertView.findViewById(R.id.listingRefresh);
        View delete = convertView.findViewById(R.id.listingDelete);
        View cancelCollect = convertView.findViewById(R.id.listingCancelCollect);
        refresh.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        delete.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        cancelCollect.setVisibility("1".equals(listType) ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(machine.getId(), TYPE_CODE);
            }
        });
        delete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.delete(machine.getId(), TYPE_CODE);
            }
        });
        cancelCollect.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancelCollect(machine.getId(), TYPE_CODE);
            }
        });
        convertView.setOnClickListener(v -> {
            if ("0".equals(listType) && actionListener != null) {
                actionListener.onItemClick(uuid(), machine.getId(), TYPE_CODE);
            } else {
                Intent intent = new Intent(context, MechanicalDetailActivity.class);
                intent.putExtra("id", machine.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The signed-in user's uuid, empty when nobody is signed in.
     */
    private String uuid() {
        return user == null || user.getUuid() == null ? "" : user.getUuid();
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of machines, "3".
     */
    public static abstract class MechanicalActionListener {

        public void onRefresh(String id, String typeCode) {
        }

        public void delete(String id, String typeCode) {
        }

        public void onCancelCollect(String id, String typeCode) {
        }

        public void onCollect(String id, String typeCode) {
        }

        public void onReport(String id, String typeCode, String reason) {
        }

        public void onItemClick(String uuid, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String type) {
        }
    }
}
