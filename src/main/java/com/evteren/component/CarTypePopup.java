package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.evteren.jieyoulian.model.CarIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The car types dropped below the filter bar; the chosen type's name goes to the listener and the
 * popup closes.
 */
public class CarTypePopup extends ListPopup {

    public interface CarTypeSelectListener {
        void onCarTypeSelected(String carType);
    }

    private CarTypeSelectListener listener;
    private String typeCode;

    public CarTypePopup(Context context) {
        super(context, null, new ArrayList<String>(), null);
    }

    /**
     * The code of the group the shown types belong to (the car screens use "101").
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setCarTypes(List<CarIconBean> types) {
        List<String> names = new ArrayList<>();
        for (CarIconBean type : types) {
            names.add(type.getCarName());
        }
        setItems(names);
    }

    public void setOnCarTypeSelectListener(CarTypeSelectListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        dismiss();
        if (listener != null) {
            listener.onCarTypeSelected(itemAt(position));
        }
    }
}
