package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.application.ImageLoader;
import com.evteren.home.ActionDetailActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表: one row per car (picture, name, price, trade type, address). The list type picks the
 * row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the car's
 * detail page.
 */
public class CarListAdapter extends BaseAdapter {

    /**
     * The object type of cars in the release and collection requests.
     */
    private static final String TYPE_CODE = "2";

    private Context context;
    private List<CarBean> data = new ArrayList<>();
    private UserBean user;
    private String listType;
    private CarActionListener actionListener;

    public CarListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarBean> data) {
        this.data = data == null ? new ArrayList<CarBean>() : data;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setActionListener(CarActionListener actionListener) {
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
        final CarBean car = data.get(position);
        ImageLoader.with(context).load(car.getPhoto()).into((ImageView) convertView.findViewById(R.id.listingPhoto));
        ((TextView) convertView.findViewById(R.id.listingTitle)).setText(car.getCarName());
        ((TextView) convertView.findViewById(R.id.listingPrice)).setText(car.getMoney());
        ((TextView) convertView.findViewById(R.id.listingInfo)).setText(car.getTradeType());
        ((TextView) convertView.findViewById(R.id.listingAddress)).setText(car.getAddress());

        View refresh = convertView.findViewById(R.id.listingRefresh);
        View delete = convertView.findViewById(R.id.listingDelete);
        View cancelCollect = convertView.findViewById(R.id.listingCancelCollect);
        refresh.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        delete.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        cancelCollect.setVisibility("1".equals(listType) ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(car.getId(), TYPE_CODE);
            }
        });
        delete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.delete(car.getId(), TYPE_CODE);
            }
        });
        cancelCollect.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancelCollect(car.getId(), TYPE_CODE);
            }
        });
        convertView.setOnClickListener(v -> {
            if ("0".equals(listType) && actionListener != null) {
                actionListener.onItemClick(uuid(), car.getId(), TYPE_CODE);
            } else {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConfig.CAR_DETAIL_URL +
                        "&uuid=" + uuid() +
                        "&carId=" + car.getId() + "&version=" + AppConfig.VERSION);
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
     * argument of the (id, typeCode) actions is the object type of cars, "2".
     */
    public static abstract class CarActionListener {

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
