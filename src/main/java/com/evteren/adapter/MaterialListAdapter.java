package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.material.MaterialDetialActivity;
import com.evteren.application.ImageLoader;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料列表: one row per material (picture, name, price, trade type, address). The list type picks
 * the row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the
 * material's detail screen.
 */
public class MaterialListAdapter extends BaseAdapter {

    /**
     * The object type of materials in the release and collection requests.
     */
    private static final String TYPE_CODE = "4";

    private Context context;
    private List<MaterialListBean> data = new ArrayList<>();
    private UserBean user;
    private String listType;
    private MaterialActionListener actionListener;

    public MaterialListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MaterialListBean> data) {
        this.data = data == null ? new ArrayList<MaterialListBean>() : data;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setActionListener(MaterialActionListener actionListener) {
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
        final MaterialListBean material = data.get(position);
        ImageLoader.with(context).load(material.getPhoto()).into((ImageView) convertView.findViewById(R.id.listingPhoto));
        ((TextView) convertView.findViewById(R.id.listingTitle)).setText(material.getMaterialsName());
        ((TextView) convertView.findViewById(R.id.listingPrice)).setText(material.getMoney());
        ((TextView) convertView.findViewById(R.id.listingInfo)).setText(material.getTradeType());
        ((TextView) convertView.findViewById(R.id.listingAddress)).setText(material.getAddress());

        View refresh = convertView.findViewById(R.id.listingRefresh);
        View delete = convertView.findViewById(R.id.listingDelete);
        View cancelCollect = convertView.findViewById(R.id.listingCancelCollect);
        refresh.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        delete.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        cancelCollect.setVisibility("1".equals(listType) ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(material.getId(), TYPE_CODE);
            }
        });
        delete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.delete(material.getId(), TYPE_CODE);
            }
        });
        cancelCollect.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancelCollect(material.getId(), TYPE_CODE);
            }
        });
        convertView.setOnClickListener(v -> {
            if ("0".equals(listType) && actionListener != null) {
                actionListener.onItemClick(uuid(), material.getId(), TYPE_CODE);
            } else {
                Intent intent = new Intent(context, MaterialDetialActivity.class);
                intent.putExtra("id", material.getId());
                intent.putExtra("type", material.getType());
                intent.putExtra("father_id", material.getFather_id());
                intent.putExtra("serial_id", material.getSerial_id());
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
     * argument of the (id, typeCode) actions is the object type of materials, "4".
     */
    public static abstract class MaterialActionListener {

        public void onRefresh(String id, String typeCode) {
        }

        public void delete(String id, String typeCode) {
        }

        public void onCancelCollect(String id, String typeCode) {
        }

        public void onCollect(String id, String typeCode) {
        }

        public void onReport(String id, String createUserId, String typeCode) {
        }

        public void onItemClick(String uuid, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String type) {
        }
    }
}
