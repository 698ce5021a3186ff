package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evteren.home.ActionDetailActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.util.AppConfig;

/**
 * 车辆列表: one row per car (picture, name, price, trade type, address). The list type picks the
 * row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the car's
 * detail page.
 */
public class CarListAdapter extends ListingAdapter<CarBean, CarListAdapter.CarActionListener> {

    /**
     * The object type of cars in the release and collection requests.
     */
    private static final String TYPE_CODE = "2";

    public CarListAdapter(Context context) {
        super(context, TYPE_CODE);
    }

    @Override
    void bindRow(View row, CarBean car) {
        Glide.with(context).load(car.getPhoto()).into((ImageView) row.findViewById(R.id.listingPhoto));
        setTexts(row, car.getCarName(), car.getMoney(), car.getTradeType(), car.getAddress());
    }

    @Override
    String idOf(CarBean car) {
        return car.getId();
    }

    @Override
    void onReleaseItemClick(CarBean car) {
        actionListener.onItemClick(uuid(), car.getId(), TYPE_CODE);
    }

    @Override
    void openDetail(CarBean car) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConfig.CAR_DETAIL_URL +
                "&uuid=" + uuid() +
                "&carId=" + car.getId() + "&version=" + AppConfig.VERSION);
        context.startActivity(intent);
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of cars, "2".
     */
    public static abstract class CarActionListener extends ListingAdapter.ActionListener {

        public void onReport(String id, String typeCode, String reason) {
        }

        public void onItemClick(String uuid, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String type) {
        }
    }
}
